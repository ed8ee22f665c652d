/*
 * Shows the goods that match a search keyword for the saved shop in a two-column grid that pages
 * in 10 items at a time, with pull-to-refresh, load-more and an add-to-cart button on each cell.
 * The keyword arrives as the "keywords" intent extra. initDatas attaches the two presenters and
 * asks for page 1, and the refresh and load-more listeners set mPageNum before asking again.
 * Results come back through postSearchListSuccess or postSearchListFail, which merge pages into
 * goodListAll, build or update the adapter, and close the refresh layout's indicators. A cart tap
 * calls the add-to-cart presenter, whose success callback puts a count badge on the title bar.
 */
package com.velmevan.jiongjia.ui.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.home.AddShopCartContract;
import com.velmevan.jiongjia.contract.searchz.SearchListContract;
import com.velmevan.jiongjia.presenter.home.AddShopCartPersenter;
import com.velmevan.jiongjia.presenter.search.SearchListActivPersenter;
import com.velmevan.jiongjia.ui.shopcart.ShopCartActivity;
import com.velmevan.jiongjia.utils.AddCartAnimation;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.LabelUtils;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.library.bean.home.GoodPageListBean;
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

public class SearchGoodsListActivity extends BaseActivity implements SearchListContract.View , AddShopCartContract.View {


    @BindView(R.id.iv_back_goods)
    ImageView mIvBackGoods;
    @BindView(R.id.iv_shopcart_goods)
    ImageView mIvShopcartGoods;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.tv_search_goods)
    TextView mTvSearchGoods;
    @BindView(R.id.srfl_flush_data)
    SmartRefreshLayout mSrflFlushData;
    @BindView(R.id.ll_goods_list)
    LinearLayout mLlGoodsList;
    @BindView(R.id.rl_goods_list)
    RelativeLayout mRlGoodsList;
    @BindView(R.id.rl_title2)
    RelativeLayout mRlTitle2;
    private BaseRecyclerAdapter<GoodPageListBean> rvAdapter;
    private SearchListActivPersenter mPersenter;
    private AddShopCartPersenter mPersenterAdd;
    /**
     * Page of the current search request; 1 means a fresh list, and a failed load-more steps it
     * back so the same page is asked for again.
     */
    private int mPageNum = 1;
    /**
     * Shop id read from shared preferences; every search is skipped while it is empty, and it is
     * parsed as a long for both search and cart requests.
     */
    private String mShopId;
    private String mKeywords;
    private CornerTransform mTransformation;
    /**
     * Results of all loaded pages in order; the adapter is built over this same list, and item
     * clicks look items up in it by position.
     */
    private List<GoodPageListBean> goodListAll = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through the generated binding class,
        // so the views are set before configViews or any click uses them.
        ButterKnife.bind(this);
    }

    /**
     * Window enter and exit transitions need API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initDatas() {
        getWindow().setEnterTransition(new Fade().setDuration(100));
        getWindow().setExitTransition(new Fade().setDuration(100));
        mKeywords = getIntent().getStringExtra("keywords");
        mTvSearchGoods.setText(mKeywords);
        mPersenter = new SearchListActivPersenter();
        mPersenter.attachView(this);
        mPersenterAdd = new AddShopCartPersenter();
        mPersenterAdd.attachView(this);
        // With no stored shop id no search is sent, so the grid stays empty and no result callback
        // arrives.
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
        if (!TextUtils.isEmpty(mShopId))
            mPersenter.postSearchList(mPageNum,10, Long.valueOf(mShopId),mKeywords);

        // One rounded-corner transform with a radius of 6 is created here and shared by every
        // cell's image load.
        mTransformation = new CornerTransform(mContext, 6.0F);
        mTransformation.setExceptCorner(false, false, true, true);//左下，左上，右上，右下，
    }

    @Override
    public void configViews() {
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 so that postSearchListSuccess drops the old results
                // before adding the new ones.
                mPageNum =1;
                if (!TextUtils.isEmpty(mShopId))
                    mPersenter.postSearchList(mPageNum,10, Long.valueOf(mShopId),mKeywords);
            }
        });

        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Load-more moves to the next page before requesting it; postSearchListFail undoes
                // the step if the request fails.
                mPageNum++;
                if (!TextUtils.isEmpty(mShopId))
                    mPersenter.postSearchList(mPageNum,10, Long.valueOf(mShopId),mKeywords);

            }
        });
    }

    /**
     * Builds the grid adapter over the given list and wires cell binding, the cart button and item
     * clicks; postSearchListSuccess calls it only while rvAdapter is still null.
     */
    private void initAdapter(final List<GoodPageListBean> list) {
        rvAdapter = new BaseRecyclerAdapter<GoodPageListBean>(mContext, list, R.layout.layout_item_ification_class) {
            @Override
            protected void convert(BaseViewHolder helper, final GoodPageListBean item) {
                helper.setText(R.id.tv_title_all, item.getName());
                // The current price is parsed as a double and shown with two decimals, so "12.5"
                // is shown as ￥12.50; the original price goes through DouUtils.format instead.
                helper.setText(R.id.tv_price_all, "￥" + String.format("%.2f", Double.parseDouble(item.getPriceStr())));
                helper.setText(R.id.tv_yuanjia, "￥" + DouUtils.format(item.getOriginalPriceStr()));
                ((TextView) helper.getView(R.id.tv_yuanjia)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                DouUtils.bj(item.getOriginalPriceStr(),item.getPriceStr(),helper.getView(R.id.tv_yuanjia));

                final TextView title = helper.getConvertView().findViewById(R.id.tv_title_all);
                final RecyclerView tvLable = helper.getConvertView().findViewById(R.id.tv_lable_all);
                LabelUtils.setData(mContext, tvLable, item.getLabel());
                TextView tvCompy = helper.getConvertView().findViewById(R.id.tv_company_all);
                TextView tvType = helper.getConvertView().findViewById(R.id.tv_activity_type);
                tvType.setVisibility(View.INVISIBLE);
                tvCompy.setText("/" + item.getUnitStr());
                // With no label the title may use two lines in the space the label row would take;
                // with a label it is cut to one line.
                if (item.getLabel().equals("")) {
                    tvLable.setVisibility(View.INVISIBLE);
                    title.setMaxLines(2);
                } else {
                    tvLable.setVisibility(View.VISIBLE);
                    title.setMaxLines(1);
                }
                ImageView img = helper.getConvertView().findViewById(R.id.iv_all);
                // Each image is center-cropped and then passed through the shared corner
                // transform, and the same drawable is shown while loading and on error.
                Glide.with(mContext).load(item.getImageUrl()).bitmapTransform(new CenterCrop(mContext), mTransformation).error(R.mipmap.mr_mrtjtb)
                        .placeholder(R.mipmap.mr_mrtjtb).into(img);

                final ImageView img_add_shopcart = helper.getConvertView().findViewById(R.id.img_add_shopcart);
                helper.setOnClickListener(R.id.img_add_shopcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty stored token sends the user to login instead of adding the
                        // item.
                        if (SPUtils.get(mContext, "token", "").equals("")) {
                            goLogin();
                        } else {
                            // The fly-to-cart animation starts before the request is sent, so it
                            // plays whatever the request's outcome.
                            AddCartAnimation.AddToCart(img_add_shopcart, mIvShopcartGoods, mContext, mRlGoodsList, 1);
                            // The type comes from the bound item.
                            mPersenterAdd.postAddShopCart(Long.valueOf(item.getId()), "ADD", Long.valueOf(mShopId),""+item.getType());
                        }

                    }
                });

            }
        };
        // Two cells per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mMRecyclerView.setLayoutManager(manager);
        mMRecyclerView.setAdapter(rvAdapter);
        rvAdapter.openLoadAnimation(false);

        // Opens the goods detail screen for type 1 and the food detail screen for any other type,
        // but only when the network is available; otherwise it shows a no-network toast.
        rvAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //1_商品，其他业务
                if (goodListAll.get(position).getType() == 1) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // Both detail screens get the item id as a string extra under "id".
                    intent.putExtra("id", "" + goodListAll.get(position).getId());
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", "" + goodListAll.get(position).getId());
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }

            }
        });
    }

    @Override
    public void postSearchListSuccess(List<GoodPageListBean> result) {
        // An empty page counts as the end of the data: the list stays as it was and the footer is
        // put in its no-more-data state. For example, pages of 10, 4 and 0 items leave 14 items in
        // goodListAll.
        if (result.size() > 0) {
            // Page 1 comes from the first request or a refresh, so earlier results are dropped
            // before the new ones are added.
            if (mPageNum == 1) {
                goodListAll.clear();
            }
            goodListAll.addAll(result);
            // The adapter is created over the whole list on the first non-empty page and
            // notified of later changes.
            if (rvAdapter == null) {
                initAdapter(goodListAll);
            } else {
                // setData gets the same goodListAll instance the adapter was built with.
                rvAdapter.setData(goodListAll);
            }
        } else {
            //已经没有更多数据
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }
        // Both indicators are closed after every response, empty or not, so neither spinner stays
        // up.
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postSearchListFail(String msg) {
        ToastUtils.showToast(mContext, msg);
        if (mSrflFlushData.isLoading()) {
            mPageNum--;
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    /**
     * Adds a new DotView badge with the given count to the given layout, aligned to the right edge
     * of the view whose id is icShopcart. Its size comes from the x7 dimension: up to 99 it gets a
     * fixed width of twice that, above 99 it wraps its width and gets a height of twice that.
     */
    private void initUnReadMessageViews(RelativeLayout viewById, int mUnReadCount, int icShopcart) {
        // With pixel units applyDimension returns the value unchanged, so mBorderWidth is the x7
        // dimension cut to an int.
        int mBorderWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources()
                        .getDisplayMetrics()); // 边框的宽度
        LayoutParams layoutParams;
        if (mUnReadCount <= 99) {
            layoutParams = new LayoutParams(mBorderWidth * 2,
                    0);

        } else {
            layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, mBorderWidth * 2);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, icShopcart);
        DotView mDotView = new DotView(this);
        mDotView.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
        mDotView.setTextColor(getResources().getColor(R.color.white));
        mDotView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
        mDotView.setGravity(Gravity.CENTER);
        viewById.addView(mDotView, layoutParams);
        mDotView.setUnReadCount(mUnReadCount);
    }


    @Override
    public void postAddShopCartSuccess(AddShopCart result) {
        // The cart count in the response is parsed with Integer.valueOf and shown as a badge
        // beside the cart icon in the title bar.
        initUnReadMessageViews(mRlTitle2, Integer.valueOf(result.getNum()), R.id.iv_shopcart_goods);
    }

    @Override
    public void postAddShopCartFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }


    /**
     * Back posts a "back" event on EventBus before closing, tapping the search text closes without
     * posting, and the cart icon opens the cart only when the network is available.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.iv_back_goods, R.id.tv_search_goods, R.id.iv_shopcart_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_goods:
                EventBus.getDefault().post("back");
                finish();
                break;
            case R.id.tv_search_goods:
                finish();
                break;
            case R.id.iv_shopcart_goods:
                Intent intent1 = new Intent(mContext, ShopCartActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent1);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }

                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post("back");
                finish();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }



}
