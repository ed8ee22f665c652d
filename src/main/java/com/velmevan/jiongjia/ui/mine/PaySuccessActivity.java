/*
 * Shows the payment-success screen for the order passed in the launching Intent, filling in the
 * delivery time, payment type and amount, and lists recommended goods below it in a two-column
 * grid that pages in with pull-up loading. configViews creates the add-to-cart presenter, reads
 * the saved shop id, requests page 1 and builds the adapter. initDatas fills in the order header
 * and installs the paging listeners. Each recommended-list response sets the shared isNew flag,
 * which the adapter reads when it picks a price. Each item's cart button posts an add request
 * whose result comes back through the contract's success and fail callbacks.
 */
package com.velmevan.jiongjia.ui.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.home.AddShopCartContract;
import com.velmevan.jiongjia.presenter.home.AddShopCartPersenter;
import com.velmevan.jiongjia.presenter.search.SearchListActivPersenter;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.LabelUtils;
import com.velmevan.jiongjia.utils.TuiJianListUtis;
import com.velmevan.library.bean.PayOrder;
import com.velmevan.library.bean.home.Home;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.utils.CornerTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity implements AddShopCartContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_back_home)
    TextView mTvBackHome;
    @BindView(R.id.tv_look_order)
    TextView mTvLookOrder;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.srfl_flush_data)
    SmartRefreshLayout mSrflFlushData;
    /**
     * Read from the "payOrder" extra; its time, pay-type and amount strings fill the header, and
     * its order number is handed to the order detail screen.
     */
    private PayOrder mPayOrder;
    /**
     * Page last requested; it starts at 1, is reset to 1 by the refresh listener, advances on
     * load-more and steps back by one when a request for a page above 1 fails.
     */
    private int pageNum = 1;
    /**
     * Holds only the content of the most recent successful response.
     */
    private List<Home.GoodsRecommendBean.ContentBean> goodList;
    /**
     * Accumulated list shared by the adapter and the item click handler; positions from a click
     * index into it directly.
     */
    private List<Home.GoodsRecommendBean.ContentBean> mGoodPageListAll = new ArrayList<>();
    private BaseRecyclerAdapter<Home.GoodsRecommendBean.ContentBean> rvAdapter;
    private CornerTransform mTransformation;
    private AddShopCartPersenter mPersenterAdd;
    private SearchListActivPersenter mPersenter;
    private String mShopId;
    /**
     * Set from each response: true when isNewUser equals 100, which switches the grid to new-user
     * prices where an item has one.
     */
    private boolean isNew = false;

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("支付成功");

        // The Intent must carry both extras; a missing distributionType makes the equals call
        // below throw NullPointerException.
        mPayOrder = (PayOrder) getIntent().getSerializableExtra("payOrder");
        String distributionType = getIntent().getStringExtra("distributionType");
        // "1" shows an expected delivery today at the time string, "2" shows the string as
        // business hours, and any other value shows the raw string.
        if (distributionType.equals("1")) {
            mTvTime.setText("预计 今日" + mPayOrder.getTimeStr() + " 送达");
        } else if (distributionType.equals("2")) {
            mTvTime.setText("营业时间" + mPayOrder.getTimeStr());
        } else {
            mTvTime.setText(mPayOrder.getTimeStr());
        }
        mTvPayType.setText(mPayOrder.getPayTypeStr());
        mTvShop.setText(mPayOrder.getOrderAmountStr());
        // With pull-down refresh switched off, only pull-up loading from setFlush can be triggered
        // by the user here.
        mSrflFlushData.setEnableRefresh(false);
        setFlush();
    }

    @Override
    public void configViews() {
        mPersenterAdd = new AddShopCartPersenter();
        mPersenterAdd.attachView(this);
        // Stored shop id with an empty default; the cart button passes it through Long.valueOf, so
        // it must hold a numeric string or that call throws.
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
        getShopTuiJianList(1);
        mTransformation = new CornerTransform(mContext, 6);
        mTransformation.setExceptCorner(false, false, true, true);
        // Binds each recommended item into a grid cell, choosing between a new-user price, an
        // activity badge or no badge.
        rvAdapter = new BaseRecyclerAdapter<Home.GoodsRecommendBean.ContentBean>(mContext, mGoodPageListAll, R.layout.layout_item_ification_class) {
            @Override
            protected void convert(final BaseViewHolder helper, final Home.GoodsRecommendBean.ContentBean item) {
                helper.setText(R.id.tv_title_all, item.getName());
                //原价和现价
                TextView tv_activity_type = helper.getView(R.id.tv_activity_type);

                DouUtils.bj(item.getOriginalPriceStr(), item.getPriceStr(), helper.getView(R.id.tv_yuanjia));
                tv_activity_type.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_yuanjia, "￥" + DouUtils.format(item.getOriginalPriceStr()));
                ((TextView) helper.getView(R.id.tv_yuanjia)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // A missing new-user price becomes the "-1" sentinel, so Double.parseDouble never
                // sees null; for example, isNew true with newuserPrice "9.9" shows the 新人 badge
                // and ￥ before the formatted 9.9, while a null price falls through to the regular
                // branch.
                String isNewUsers = item.getNewuserPrice() == null ? "-1" : item.getNewuserPrice();
                if (isNew == true && Double.parseDouble(isNewUsers) != -1) {
                    tv_activity_type.setBackground(getResources().getDrawable(R.mipmap.xinren_bg));
                    tv_activity_type.setText("新人");
                    helper.setText(R.id.tv_price_all, "￥" + DouUtils.format(item.getNewuserPrice()));
                } else {
                    helper.setText(R.id.tv_price_all, "￥" + DouUtils.format(item.getPriceStr()));
                    // A null activity type counts as "0", which hides the badge; type "1" is a
                    // discount where an activityValue of 0.8 becomes 8 before format1 formats it
                    // and 折 is appended, and type "2" shows 秒杀.
                    String activityType = item.getActivityType() == null ? "0" : item.getActivityType();
                    tv_activity_type.setBackground(getResources().getDrawable(R.mipmap.miaosha_bg));
                    if (activityType.equals("1")) {
                        tv_activity_type.setText(DouUtils.format1(Double.valueOf(Double.parseDouble(item.getActivityValue()) * 10)) + "折");
                    } else if (activityType.equals("2")) {
                        tv_activity_type.setText("秒杀");
                    } else {
                        tv_activity_type.setVisibility(View.GONE);
                    }
                }

                TextView mTitle = helper.getConvertView().findViewById(R.id.tv_title_all);
                RecyclerView mLabel = helper.getConvertView().findViewById(R.id.tv_lable_all);
                TextView unit = helper.getConvertView().findViewById(R.id.tv_company_all);
                LabelUtils.setData(mContext, mLabel, item.getLabel());
                unit.setText("/" + item.getUnitStr());
                ImageView mIv = (ImageView) helper.getConvertView().findViewById(R.id.iv_all);
                // A fresh transform is built on every bind from the x6 dimension, replacing the
                // field value set in configViews.
                mTransformation = new CornerTransform(mContext, getResources().getDimension(R.dimen.x6));
                mTransformation.setExceptCorner(false, false, true, true);
                // Memory and disk caching are both off, so every bind reloads the image from its
                // URL; the same drawable serves as placeholder and error image.
                Glide.with(PaySuccessActivity.this)
                        .load(item.getImageUrl())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.mr_mrtjtb)
                        .placeholder(R.mipmap.mr_mrtjtb)
                        .transform(mTransformation)
                        .into(mIv);

                // Posts an ADD request with the item id and shop id parsed as longs and the item
                // type as a string; the result arrives in postAddShopCartSuccess or
                // postAddShopCartFail.
                helper.setOnClickListener(R.id.img_add_shopcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type comes from the captured item.
                        mPersenterAdd.postAddShopCart(Long.valueOf(item.getId() + ""), "ADD", Long.valueOf(mShopId), item.getType() + "");
                    }
                });
            }
        };
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mMRecyclerView.setLayoutManager(manager);
        mMRecyclerView.setAdapter(rvAdapter);
        rvAdapter.openLoadAnimation(false);

        // Type 1 items open GoodsDetailsActivity and all other types open FoodDetailActivity,
        // passing the id as a string; neither screen starts without network, a toast shows
        // instead.
        rvAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mGoodPageListAll.get(position).getType() == 1) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", mGoodPageListAll.get(position).getId() + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", mGoodPageListAll.get(position).getId() + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }
            }
        });
    }

    /**
     * Fetches one page through TuiJianListUtis, which is also given the refresh layout. On success
     * page 1 replaces the list and later pages append to it.
     */
    private void getShopTuiJianList(final int pageNum) {
        TuiJianListUtis.getData(this, pageNum, mSrflFlushData, new TuiJianListUtis.OnLoadDataSuccess() {
            @Override
            public void onSuccess(Home.GoodsRecommendBean mGoodPageListBean) {
                if (mGoodPageListBean.getIsNewUser() == 100) {
                    isNew = true;
                } else {
                    isNew = false;
                }
                goodList = mGoodPageListBean.getContent();
                // An empty page leaves the list as it is and tells the layout there is no more
                // data; for example, an empty page 3 keeps pages 1 and 2 on screen.
                if (goodList.size() > 0) {
                    if (pageNum == 1) {
                        mGoodPageListAll.clear();
                    }
                    mGoodPageListAll.addAll(goodList);
                    rvAdapter.setData(mGoodPageListAll);
                } else {
                    mSrflFlushData.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError() {
                if (pageNum > 1) {
                    // The parameter shadows the field, so the qualified name is needed to write
                    // the field; a failed page 3 sets it back to 2. A failed page 1 is left alone
                    // because the counter never goes below 1.
                    PaySuccessActivity.this.pageNum = pageNum - 1;
                }
            }
        });
    }

    private void setFlush() {
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success path clear the accumulated list before
                // adding.
                pageNum = 1;
                getShopTuiJianList(pageNum);
            }
        });
        //加载
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter advances before the request. onError moves it back, so the next
                // load-more asks for the same page again.
                pageNum++;
                getShopTuiJianList(pageNum);
            }
        });
    }


    /**
     * Left empty, so a login request from the presenter has no effect on this screen.
     */
    @Override
    public void goLogin() {

    }

    @Override
    public void postAddShopCartSuccess(AddShopCart mAddShopCart) {
        ToastUtils.showToast(mContext, "成功加入购物车");
    }

    @Override
    public void postAddShopCartFail(String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }


    /**
     * Single handler for the three footer and toolbar clicks wired by the view binding.
     */
    @OnClick({R.id.iv_back, R.id.tv_back_home, R.id.tv_look_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back_home:
                // Posts the string "main" on the default EventBus before starting MainActivity;
                // finish runs even offline, so the screen closes without navigating.
                EventBus.getDefault().post("main");
                Intent mIntent = new Intent(mContext, MainActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(mIntent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                finish();
                break;
            case R.id.tv_look_order:
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The order number goes under the "order" key for the detail screen.
                intent.putExtra("order", mPayOrder.getOrderNo());
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }


}
