/*
 * Drives the shopping-cart tab: each resume, refresh, add or delete asks ShopCartPersenter for the
 * cart, and postShopCartSuccess fills the cart list, the coupon chips and dialog, and the
 * invalid-goods list. It then recomputes the item count num and the total priceNum from the
 * adapter's select flags. The select-all box and the per-row check listener keep those two fields
 * current between loads, and checkout and delete read them together with the same flags. The first
 * load, and the first one after each load-more, also fetch a page of recommended goods into a
 * two-column grid. initDatas must build the adapters before any cart result arrives, because the
 * success callback writes into them.
 */
package com.velmevan.jiongjia.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseFragment;
import com.velmevan.jiongjia.contract.mine.GetCouponContract;
import com.velmevan.jiongjia.contract.shopcart.ShopCartContract;
import com.velmevan.jiongjia.presenter.mine.GetCouponPersenter;
import com.velmevan.jiongjia.presenter.shopcart.ShopCartPersenter;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.mine.adapter.ShopCartAdapter;
import com.velmevan.jiongjia.ui.shopcart.FillOrderActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.jiongjia.utils.LabelUtils;
import com.velmevan.jiongjia.view.MyListView;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.OnListBanlanceOrderCallBack;
import com.velmevan.library.bean.home.Home;
import com.velmevan.library.bean.mine.Coupon;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.bean.shopcart.ShopCart;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.CornerTransform;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车页面
 */

public class ShopCartFragment extends BaseFragment implements ShopCartContract.View, GetCouponContract.View {

    /**
     * Key for the flag that attachView compares with "true" to decide whether the back arrow is
     * shown.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.srfl_flush_data)
    SmartRefreshLayout mSrflFlushData;
    private String mMParam1;
    /**
     * The same list object is handed to shopCartAdapter and is only ever cleared and refilled in
     * place, so index i here always matches select flag i in the adapter.
     */
    List<ShopCart.ShoppingCartListBean> shopcartList = new ArrayList<>();//购物车数组
    private ShopCartPersenter mPersenter;
    private CornerTransform mTransformation;
    /**
     * Ids of the checked cart rows, filled by the toolbar delete button and joined into one string
     * by showDialog.
     */
    private List<Integer> removeCollectList = new ArrayList<>();
    /**
     * Goods types kept parallel to whichever id list was built last; both delete flows clear and
     * refill it, so it always matches the ids they send.
     */
    private List<Integer> typelist = new ArrayList<>();
    /**
     * Replaced by reference on every cart load, not copied; the coupon dialog adapter receives the
     * same list.
     */
    private List<Coupon> couponList = new ArrayList<>();
    private ShopCartAdapter shopCartAdapter;
    /**
     * Cart page number; every request in this class resets it to 1 or leaves it there, so the cart
     * is always fetched from the first page.
     */
    private int pageNum = 1;
    /**
     * Recommendation page number: onLoadMore increments it before the request, and a failed
     * load-more decrements it so the next try asks for the same page again.
     */
    private int tuijianPage = 1;
    /**
     * Recommendations from every page loaded so far; page 1 replaces the contents and later pages
     * are appended.
     */
    private List<Home.GoodsRecommendBean.ContentBean> mGoodPageListAll = new ArrayList<>();
    private BaseRecyclerAdapter<Home.GoodsRecommendBean.ContentBean> rvAdapter;
    @BindView(R.id.line_all)
    LinearLayout mLineAll;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.line_invalid_good)
    LinearLayout mLineInvalidGood;
    @BindView(R.id.tv_invalid_good)
    TextView mTvInvalidGood;
    @BindView(R.id.lv_invalid_good)
    MyListView mLvInvalidGood;
    @BindView(R.id.line_addCoupon)
    LinearLayout mLineAddCoupon;
    @BindView(R.id.line_coupon)
    LinearLayout mLineCoupon;
    @BindView(R.id.line_noshopcart)
    LinearLayout mLineNoshopcart;
    @BindView(R.id.lv_car)
    MyListView mLvCar;
    /**
     * Running count of checked units. It is rebuilt from scratch by select-all and by each cart
     * load, and moved up or down by the per-row check listener.
     */
    private int num = 0;
    /**
     * Position of the coupon whose claim button was tapped, held until the claim request answers.
     */
    private int couponPosition;
    /**
     * Running total of price times quantity over the checked rows, shown with two decimals and
     * passed on to checkout.
     */
    private double priceNum = 0;
    private Dialog mNavigationDialog;
    private CommonAdapter mLvAdapter1;
    private CommonAdapter mLvAdapter;
    private List<ShopCart.ShoppingCartListBean> failShopCartList;
    /**
     * Ids of every invalid item, gathered without regard to selection when the clear-invalid
     * button is tapped.
     */
    private List<Integer> removeCollectList2 = new ArrayList<>();
    /**
     * One map per checked row (id, num, type), rebuilt on each checkout tap and passed to
     * FillOrderActivity.
     */
    private ArrayList<Map<String, String>> submitList = new ArrayList<>();
    private String mShopId;
    /**
     * Set from the recommendation response when its new-user field equals 100; the grid then shows
     * a new-user price tag where one exists.
     */
    private boolean isNew = false;
    private GetCouponPersenter mCouponPersenter;
    private ImmersionBar mImmersionBar;
    private List<Home.GoodsRecommendBean.ContentBean> goodList;
    /**
     * False until the first successful cart load, and cleared again by load-more;
     * postShopCartSuccess fetches recommendations only while it is false, then sets it.
     */
    private boolean isload = false;

    /**
     * Appending "" turns a null param1 into the text "null", so attachView never sees null from
     * this path and shows the back arrow only for exactly "true".
     */
    public static ShopCartFragment newInstance(String param1, String param2) {
        ShopCartFragment fragment = new ShopCartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1 + "");
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mMParam1 stays null, so the fragment is expected to be built through
        // newInstance before attachView reads the flag.
        if (getArguments() != null) {
            mMParam1 = getArguments().getString(ARG_PARAM1);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void attachView() {
        ImmersionBar.with(getActivity()).destroy();//这里使用的是show和hide，记得必须要先destroy、然后再init。
        mImmersionBar = ImmersionBar.with(getActivity());
        // Dark status-bar icons on a white bar; fitsSystemWindows keeps the layout below the
        // status bar.
        mImmersionBar.statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
        mTvToobarTitle.setText("购物车");
        mTvToobarRight.setText("删除");
        // Both presenters are attached here because setFlush, onResume and the adapter callbacks
        // send requests through them.
        mPersenter = new ShopCartPersenter();
        mPersenter.attachView(this);
        mCouponPersenter = new GetCouponPersenter();
        mCouponPersenter.attachView(this);
        setFlush();
        if (mMParam1.equals("true")) {
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            mIvBack.setVisibility(View.GONE);

        }
        // Takes focus away from the recommendation grid so that filling it does not pull focus to
        // it and scroll the page.
        mMRecyclerView.setFocusable(false);
    }

    /**
     * The pageNum parameter shadows the field; the caller passes tuijianPage.
     */
    private void getShopTuiJianList(int pageNum, int pageSize) {

        // Both handlers stop whichever spinner is running, so pull-to-refresh and load-more always
        // end even when the response code is not 0.
        ISubscriberOnNextListener<HttpResult<Home.GoodsRecommendBean>> mISubscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<Home.GoodsRecommendBean>>() {
            @Override
            public void onNext(HttpResult<Home.GoodsRecommendBean> data) {
                // Only code 0 updates the grid; any other code leaves the list as it was and only
                // stops the spinners below.
                if (data.getCode() == 0) {
                    Home.GoodsRecommendBean goodsRecommendBean = data.getData();
                    if (goodsRecommendBean.getIsNewUser() == 100) {
                        isNew = true;
                    } else {
                        isNew = false;
                    }
                    goodList = goodsRecommendBean.getContent();
                    // An empty page marks the end of paging. Example: page 1 with 10 goods gives
                    // 10, page 2 with 10 gives 20, and an empty page 3 sets no-more-data with the
                    // list left at 20.
                    if (goodList.size() > 0) {
                        // This pageNum is the parameter, the page that was requested, so only a
                        // fresh first page replaces the earlier results.
                        if (pageNum == 1) {
                            mGoodPageListAll.clear();
                        }
                        mGoodPageListAll.addAll(goodList);
                        rvAdapter.setData(mGoodPageListAll);
                    } else {
                        mSrflFlushData.finishLoadMoreWithNoMoreData();
                    }
                }

                if (mSrflFlushData.isLoading()) {
                    mSrflFlushData.finishLoadMore();
                }
                if (mSrflFlushData.isRefreshing()) {
                    mSrflFlushData.finishRefresh();
                }

            }

            @Override
            public void onError(String message) {
                Log.e("ssssssssssssssss", message);
                if (mSrflFlushData.isLoading()) {
                    // Undoes the increment made in onLoadMore: a failed request for page 3 sets
                    // tuijianPage back to 2, so the next load-more asks for page 3 again.
                    tuijianPage--;
                    mSrflFlushData.finishLoadMore();
                }
                if (mSrflFlushData.isRefreshing()) {
                    mSrflFlushData.finishRefresh();

                }
                ToastUtils.showToast(getActivity(), message);
            }
        };
        // The request is sent with the page and size given by the caller; the listener above
        // receives the parsed result or the error text.
        HttpMethods.getInstance(getActivity()).goodsRecommend(new ProgressSubscriber<HttpResult<Home.GoodsRecommendBean>>(mISubscriberOnNextListener, getActivity(), true), pageNum, pageSize);

    }


    /**
     * Builds every adapter and list listener once; sendCoupon runs first because
     * postShopCartSuccess calls setData on the coupon adapter it creates.
     */
    @Override
    public void initDatas() {
        sendCoupon();
        //购物车
        shopCartAdapter = new ShopCartAdapter(mContext, shopcartList, mCbAll, mTvPay);
        mLvCar.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE);
        mLvCar.setAdapter(shopCartAdapter);

        // Select-all rebuilds both totals from zero rather than adjusting them. Example: rows with
        // num 2 at price "3.50" and num 1 at price "10" give num 3 and a total of 17.00. A null
        // price counts as 0, and num must parse as an integer.
        mCbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 0;
                priceNum = 0;
                boolean checked = mCbAll.isChecked();
                LogUtils.d("--------------------" + shopCartAdapter.getSelect().size() + "-----------" + shopcartList.size());
                // The loop runs over the adapter's select flags and indexes shopcartList with the
                // same i, so both must have the same length.
                for (int i = 0; i < shopCartAdapter.getSelect().size(); i++) {
                    shopCartAdapter.getSelect().set(i, checked);
                    if (checked) {
                        num += Integer.valueOf(shopcartList.get(i).getNum());
                        String PriceStr = shopcartList.get(i).getPrice() == null ? "0" : shopcartList.get(i).getPrice();
                        priceNum += Double.parseDouble(PriceStr) * Integer.valueOf(shopcartList.get(i).getNum());
                    }
                }
                mTvPay.setText("去结算 (" + num + ")");
                mTvPrice.setText("合计:" + "¥" + String.format("%.2f", priceNum));
                // Redraws the rows so every checkbox shows the new flag.
                shopCartAdapter.notifyDataSetChanged();
            }
        });

        // Removing one row sends its id and goods type; postDeleteSuccess then reloads the cart,
        // which also rebuilds the totals.
        shopCartAdapter.setOnClickDeleteListenter(new ShopCartAdapter.OnClickDeleteListenter() {
            @Override
            public void onItemClick(View view, int position) {
                mPersenter.postDeleteShopCart(shopcartList.get(position).getId() + "", shopcartList.get(position).getGoodType());

            }
        });

        // The row's id comes from shopcartList and its goods type from the adapter item at the
        // same position; type is passed through unchanged, and mShopId must already hold a number,
        // which onResume sets.
        shopCartAdapter.setOnClickAddCloseListenter(new ShopCartAdapter.OnClickAddCloseListenter() {
            @Override
            public void onItemClick(View view, int position, int number, String type) {
                ShopCart.ShoppingCartListBean item = (ShopCart.ShoppingCartListBean) shopCartAdapter.getItem(position);
                mPersenter.postAddShopCart(Long.valueOf(shopcartList.get(position).getId() + ""), type, Long.valueOf(mShopId), item.getGoodType());

            }
        });

        // Changes the totals by the toggled row only, with no recount. Example: checking a row
        // with num 2 and price "4.5" adds 2 and 9.00, and unchecking it subtracts the same
        // amounts.
        shopCartAdapter.setOnCheckedChangedListenter(new ShopCartAdapter.onCheckedChangedListenter() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemClick(boolean isChecked, int num2) {

                int number = Integer.valueOf(shopcartList.get(num2).getNum());
                Double aDouble = Double.parseDouble(shopcartList.get(num2).getPrice() == null ? "0" : shopcartList.get(num2).getPrice());
                if (isChecked) {
                    num += number;
                    priceNum += aDouble * number;
                } else {
                    num -= number;
                    priceNum -= aDouble * number;
                }
                mTvPay.setText("去结算 (" + num + ")");
                mTvPrice.setText("合计:" + "¥" + String.format("%.2f", priceNum));
            }
        });

        //推荐
        rvAdapter = new BaseRecyclerAdapter<Home.GoodsRecommendBean.ContentBean>(mContext, mGoodPageListAll, R.layout.layout_item_ification_class) {
            @Override
            protected void convert(final BaseViewHolder helper, final Home.GoodsRecommendBean.ContentBean item) {

                helper.setText(R.id.tv_title_all, item.getName());
                TextView textview = (TextView) helper.getView(R.id.tv_activity_type);
                textview.setVisibility(View.VISIBLE);
                //  原价
                DouUtils.bj(item.getOriginalPriceStr(), item.getPriceStr(), helper.getView(R.id.tv_yuanjia));
                helper.setText(R.id.tv_yuanjia, "￥" + DouUtils.format(item.getOriginalPriceStr()));

                ((TextView) helper.getView(R.id.tv_yuanjia)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String activityType = null;
                // A missing new-user price becomes "-1", so the new-user tag and price appear only
                // when the user is new and a real new-user price exists.
                String newuserPrice = item.getNewuserPrice() == null ? "-1" : item.getNewuserPrice();
                if (isNew && Double.parseDouble(newuserPrice) != -1) {
                    textview.setBackground(getResources().getDrawable(R.mipmap.xinren_bg));
                    textview.setText("新人");
                    helper.setText(R.id.tv_price_all, "￥" + item.getNewuserPrice());

                } else {
                    // A missing activity type becomes "0", which hides the tag. Type "1" shows the
                    // activity value times ten with one decimal, so 0.85 shows "8.5折", and type
                    // "2" shows 秒杀.
                    activityType = item.getActivityType() == null ? "0" : item.getActivityType();
                    textview.setBackground(getResources().getDrawable(R.mipmap.miaosha_bg));
                    String format = String.format("%.2f", Double.parseDouble(item.getPriceStr()));

                    helper.setText(R.id.tv_price_all, "￥" + format);
                    if (activityType.equals("1")) {
                        Double aDouble = Double.parseDouble(item.getActivityValue()) * 10;
                        String format1 = String.format("%.1f", aDouble);
                        textview.setText(format1 + "折");
                    } else if (activityType.equals("2")) {
                        textview.setText("秒杀");
                    } else {
                        textview.setVisibility(View.GONE);
                    }

                }
                //标签
                TextView goodTitle = (TextView) helper.getConvertView().findViewById(R.id.tv_title_all);
                RecyclerView LabelRcyclerView = (RecyclerView) helper.getConvertView().findViewById(R.id.tv_lable_all);
                LabelUtils.setData(getContext(), LabelRcyclerView, item.getLabel());
                //单位
                TextView goodcompany = (TextView) helper.getConvertView().findViewById(R.id.tv_company_all);
                goodcompany.setText("/" + item.getUnitStr());

                ImageView ivAll = (ImageView) helper.getConvertView().findViewById(R.id.iv_all);
                // A new transform is built on each bind and stored in the shared field, which the
                // invalid-goods adapter also overwrites with its own.
                mTransformation = new CornerTransform(mContext, getResources().getDimension(R.dimen.x6));
                mTransformation.setExceptCorner(false, false, true, true);
                // Memory and disk caching are both switched off, so the image is loaded again on
                // every bind.
                Glide.with(getActivity())
                        .load(item.getImageUrl())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.mr_mrtjtb)
                        .placeholder(R.mipmap.mr_mrtjtb)
                        .transform(mTransformation)
                        .into(ivAll);
                helper.setOnClickListener(R.id.img_add_shopcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Quick-add always sends "ADD" with the recommended item's own type;
                        // success reloads the cart.
                        mPersenter.postAddShopCart(Long.valueOf(item.getId() + ""), "ADD", Long.valueOf(mShopId), item.getType() + "");
                    }
                });
            }

        };
        // Two cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mMRecyclerView.setLayoutManager(gridLayoutManager);
        mMRecyclerView.setAdapter(rvAdapter);
        rvAdapter.openLoadAnimation(false);
        rvAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A null type counts as 1 and opens the goods detail page; any other type opens
                // the food detail page. Both pass the id as text and open only when the network is
                // available.
                int aType = mGoodPageListAll.get(position).getType() == null ? 1 : mGoodPageListAll.get(position).getType();
                if (aType == 1) {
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

        // Rows for invalid goods; the list is filled with setData in postShopCartSuccess.
        mLvAdapter = new CommonAdapter<ShopCart.ShoppingCartListBean>(mContext, R.layout.layout_shop_cart_inval) {


            @Override
            public void convert(ViewHolder holder, ShopCart.ShoppingCartListBean item, int position) {
                super.convert(holder, item, position);
                // This list uses a fixed radius of 6, unlike the dimension resource used in the
                // grid.
                mTransformation = new CornerTransform(mContext, 6);
                mTransformation.setExceptCorner(false, false, true, true);
                ImageView imgGood = (ImageView) holder.getConvertView().findViewById(R.id.img_good);
                // Only the first image of the JSON array is loaded; an empty array shows the
                // default image.
                List<String> goodsImg = JsonUtils.toArray(item.getGoodsImg());
                if (goodsImg.size() != 0) {
                    Glide.with(mContext)
                            .load(goodsImg.get(0))
                            .bitmapTransform(new CenterCrop(mContext), mTransformation)
                            .error(R.mipmap.mr_mrtjtb)
                            .placeholder(R.mipmap.mr_mrtjtb)
                            .into(imgGood);
                } else {
                    // Clearing cancels any load still pending for a recycled row, so an earlier
                    // image cannot replace the default one.
                    Glide.clear(imgGood);
                    imgGood.setImageResource(R.mipmap.mr_mrtjtb);
                }
                holder.setText(R.id.tv_good_title, item.getGoodsName());
                holder.setText(R.id.tv_good_text, item.getGoodsDesc() == null ? "" : item.getGoodsDesc());

                TextView textView = (TextView) holder.getConvertView().findViewById(R.id.tv_original_price);
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.tv_original_price, "￥" + item.getOriginPrice());
                holder.setText(R.id.tv_price, "￥" + item.getPrice());
                // The unit gets its slash prefix only when one is present; otherwise the text is
                // empty.
                holder.setText(R.id.tv_company, item.getUnitType() == null ? "" : "/" + item.getUnitType());
                holder.setText(R.id.tv_number, item.getNum());
            }
        };
        mLvInvalidGood.setAdapter(mLvAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shop id is read again on every resume, defaulting to "12". The cart reloads with
        // pageNum, which stays 1.
        mShopId = (String) SPUtils.get(mContext, "shopId", "12");
        mPersenter.postShopCart(Long.valueOf(mShopId), pageNum, 10);

    }

    /**
     * 下拉刷新与上拉加载
     *
     */
    private void setFlush() {
        // Refresh resets the cart page and reloads the cart; postShopCartSuccess or
        // postShopCartFail stops the spinner.
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                mPersenter.postShopCart(Long.valueOf(mShopId), pageNum, 10);
            }
        });
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Clearing isload makes the next postShopCartSuccess fetch the next recommendation
                // page; the cart itself reloads from page 1.
                isload = false;
                // The page is raised before the request is sent, and the recommendation error
                // handler lowers it again if the request fails.
                tuijianPage++;
                mPersenter.postShopCart(Long.valueOf(mShopId), pageNum, 10);
            }
        });

    }

    /**
     * Confirms deleting the checked rows collected by the toolbar button before sending anything.
     */
    public void showDialog() {
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("确认删除勾选商品？");
        dialogByType.setCancelBtn("取消", null);
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming the brackets off List.toString gives a comma-and-space list: ids [12,
                // 7] become "12, 7". The types string is built the same way and in the same loop
                // order, so pairs stay aligned.
                String str = removeCollectList.toString();
                LogUtils.i("onViewClicked: " + str.substring(1, str.length() - 1));
                String trim = typelist.toString();

                // The dialog closes right after the request is sent; postDeleteSuccess then
                // reloads the cart.
                mPersenter.postDeleteShopCart(str.substring(1, str.length() - 1), trim.substring(1, trim.length() - 1));
                dialogByType.dismiss();
            }
        });
        dialogByType.setCanceledOnTouchOutside(true);
        dialogByType.show();
    }

    /**
     * Same flow as showDialog, but sends every invalid item's id from removeCollectList2 together
     * with the types gathered alongside them.
     */
    public void invalidGoodDialog() {
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("确认清空失效商品？");
        dialogByType.setCancelBtn("取消", null);
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str = removeCollectList2.toString();
                String trim = typelist.toString();
                LogUtils.i("onViewClicked: " + str.substring(1, str.length() - 1));
                mPersenter.postDeleteShopCart(str.substring(1, str.length() - 1), trim.substring(1, trim.length() - 1));
                dialogByType.dismiss();
            }
        });
        dialogByType.setCanceledOnTouchOutside(true);
        dialogByType.show();
    }

    /**
     * Handles the back arrow, checkout, toolbar delete, coupon strip and clear-invalid taps.
     */
    @OnClick({R.id.iv_back, R.id.tv_pay, R.id.tv_toobar_right, R.id.line_coupon, R.id.tv_invalid_good})
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            //            去结算
            case R.id.tv_pay:
                // Checkout first asks for the shop status: 1 builds the order, and any other value
                // or an error shows the shop-closed toast. goLogin does nothing here.
                HttpMethods.getInstance(getActivity()).shopStatus(new OnListBanlanceOrderCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // data arrives as an Object and is unboxed as an Integer.
                        if ((int) data == 1) {
                            // Walks from the last row to the first, so submitList holds the
                            // checked rows in reverse order.
                            int size = shopcartList.size() - 1;
                            submitList.clear();
                            for (int i = size; i >= 0; i--) {
                                if (shopCartAdapter.getSelect().get(i).equals(true)) {
                                    Map<String, String> map = new ArrayMap<String, String>();
                                    ShopCart.ShoppingCartListBean item = (ShopCart.ShoppingCartListBean) shopCartAdapter.getItem(i);
                                    if (item.getGoodType().equals("2")) {
                                        // Rows of goods type "2" send their id with a minus sign,
                                        // so id 35 becomes "-35".
                                        map.put("id", "-" + shopcartList.get(i).getId());
                                    } else {
                                        map.put("id", shopcartList.get(i).getId() + "");
                                    }

                                    map.put("num", shopcartList.get(i).getNum());
                                    map.put("type", shopcartList.get(i).getGoodType());
                                    submitList.add(map);
                                }
                            }
                            // With nothing checked, the tap does nothing. Otherwise the current
                            // total goes out as both orderAmount and price, formatted to two
                            // decimals.
                            if (submitList.size() > 0) {
                                Intent intent = new Intent(mContext, FillOrderActivity.class);
                                intent.putExtra("orderAmount", (String.format("%.2f", priceNum)) + "");
                                intent.putExtra("goodsDetail", submitList);
                                intent.putExtra("price", String.format("%.2f", priceNum));

                                if (NetworkUtils.isAvailable(mContext)) {
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                                }
                            }
                        } else {
                            ToastUtils.showToast(getContext(), "店铺已下班");
                        }
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(getContext(), "店铺已下班");

                    }

                    @Override
                    public void goLogin() {

                    }
                });
                break;
            case R.id.tv_toobar_right:
                // Collects the checked ids and types as integers; the confirm dialog opens only
                // when at least one row is checked.
                int size = shopcartList.size() - 1;
                removeCollectList.clear();
                typelist.clear();
                for (int i = size; i >= 0; i--) {
                    if (shopCartAdapter.getSelect().get(i).equals(true)) {
                        removeCollectList.add(Integer.parseInt(shopcartList.get(i).getId()));
                        typelist.add(Integer.parseInt(shopcartList.get(i).getGoodType()));

                    }
                }
                if (removeCollectList.size() > 0)
                    showDialog();
                break;

            // The coupon sheet opens only when the last load returned coupons.
            case R.id.line_coupon:
                if (couponList.size() > 0) {
                    mNavigationDialog.show();
                }
                break;
            //删除失效商品
            case R.id.tv_invalid_good:
                // Gathers every invalid item, not only checked ones, so the confirm dialog clears
                // them all.
                int size1 = failShopCartList.size() - 1;
                typelist.clear();
                removeCollectList2.clear();
                for (int i = size1; i >= 0; i--) {
                    removeCollectList2.add(Integer.parseInt(failShopCartList.get(i).getId()));
                    typelist.add(Integer.parseInt(failShopCartList.get(i).getGoodType()));
                }
                if (removeCollectList2.size() > 0) {
                    invalidGoodDialog();
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shopcart;
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    /**
     * 发送优惠卷
     *
     */
    private void sendCoupon() {
        // Reuses a list-dialog layout as a coupon sheet, hiding one view and setting a new title.
        View view = getLayoutInflater().inflate(R.layout.layout_back_good_reason, null);
        ListView mLvReason = (ListView) view.findViewById(R.id.lv_reason);
        ImageView mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        view.findViewById(R.id.view).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText("领取优惠劵");

        mLvAdapter1 = new CommonAdapter<Coupon>(mContext, R.layout.item_zhuti_juan_item_heard) {

            @Override
            public void convert(ViewHolder holder, final Coupon item, final int position) {


                // An empty amount shows as 0.00; other amounts are shown with two decimals.
                holder.setText(R.id.tv_price, String.format("%.2f", Double.valueOf(TextUtils.isEmpty(item.getAmountStr()) ? "0" : item.getAmountStr())));
                holder.setText(R.id.tv_juan_name, item.getName());
                holder.setText(R.id.tv_message, item.getMessageStr());
                holder.setText(R.id.tv_endTime, "有效期至" + item.getEndTimeStr());

                TextView mTvStatus = (TextView) holder.getConvertView().findViewById(R.id.tv_status);
                TextView mTvPrice = (TextView) holder.getConvertView().findViewById(R.id.tv_price);
                TextView mTvDanwei = (TextView) holder.getConvertView().findViewById(R.id.tv_Danwei);
                TextView mtv_guize = (TextView) holder.getView(R.id.tv_guize);
                // The threshold text appears only when the coupon has one.
                if (TextUtils.isEmpty(item.getThresholdAmountStr())) {
                    mtv_guize.setVisibility(View.GONE);
                } else {
                    mtv_guize.setVisibility(View.VISIBLE);
                    mtv_guize.setText(item.getThresholdAmountStr());
                }
                ImageView mTvMessageStr = (ImageView) holder.getConvertView().findViewById(R.id.tv_messageStr);
                int type = item.getType();
                //状态 0立即领取, 1已领取, 2已使用
                //类型 1满减 3品类券 4新人 5运费
                //优惠券标签
                if (type == 1) {
                    mTvMessageStr.setVisibility(View.VISIBLE);
                    mTvMessageStr.setImageResource(R.mipmap.manjianjuan);
                } else if (type == 3) {
                    mTvMessageStr.setVisibility(View.VISIBLE);
                    mTvMessageStr.setImageResource(R.mipmap.pinleijuan);
                } else if (type == 4) {
                    mTvMessageStr.setVisibility(View.VISIBLE);
                    mTvMessageStr.setImageResource(R.mipmap.xinrenjuan);
                } else if (type == 5) {
                    mTvMessageStr.setVisibility(View.VISIBLE);
                    mTvMessageStr.setImageResource(R.mipmap.yunfeijuan);
                } else {
                    mTvMessageStr.setVisibility(View.INVISIBLE);
                }

                ImageView mTvLine = (ImageView) holder.getConvertView().findViewById(R.id.line_coupon);
                if ("0".equals(item.getStatus())) {
                    mTvStatus.setText("立即领取");
                    mTvStatus.setBackground(getResources().getDrawable(R.drawable.lingqu_juan_bg));
                    mTvLine.setVisibility(View.GONE);
                    // Active and claimed coupons show orange prices; used and expired ones are
                    // grey.
                    mTvPrice.setTextColor(Color.parseColor("#ffff6935"));
                    mTvDanwei.setTextColor(Color.parseColor("#ffff6935"));
                    // Only unclaimed coupons get a claim listener, which records the row position
                    // before sending the request.
                    mTvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked coupon's position is kept until postGetCouponSuccess
                            // reads it.
                            couponPosition = position;
                            mCouponPersenter.postGetCoupon(item.getUserCouponID());
                        }
                    });
                    mTvStatus.setClickable(true);
                } else if ("1".equals(item.getStatus())) {
                    mTvStatus.setText("已领取");
                    mTvStatus.setBackground(getResources().getDrawable(R.drawable.lingqu_juan_bg));
                    mTvPrice.setTextColor(Color.parseColor("#ffff6935"));
                    mTvDanwei.setTextColor(Color.parseColor("#ffff6935"));
                    mTvLine.setVisibility(View.GONE);
                    // Rows are recycled, so a row reused from an unclaimed coupon still has the
                    // claim listener; marking it not clickable stops that listener for claimed,
                    // used and expired coupons.
                    mTvStatus.setClickable(false);
                } else if ("2".equals(item.getStatus())) {
                    mTvStatus.setText("已使用");
                    mTvPrice.setTextColor(Color.parseColor("#707070"));
                    mTvDanwei.setTextColor(Color.parseColor("#707070"));
                    mTvStatus.setBackground(getResources().getDrawable(R.drawable.youhuijuan_h_bg));
                    mTvLine.setVisibility(View.GONE);
                    mTvStatus.setClickable(false);
                } else {
                    mTvStatus.setText("已过期");
                    mTvPrice.setTextColor(Color.parseColor("#707070"));
                    mTvDanwei.setTextColor(Color.parseColor("#707070"));
                    mTvStatus.setBackground(getResources().getDrawable(R.drawable.youhuijuan_h_bg));
                    mTvLine.setVisibility(View.VISIBLE);
                    mTvStatus.setClickable(false);
                }


            }
        };
        mLvReason.setAdapter(mLvAdapter1);

        // Builds the coupon dialog once, full width and as tall as its content.
        mNavigationDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);

        LinearLayoutCompat.LayoutParams params2 = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        mNavigationDialog.setContentView(view, params2);
/* 设置弹窗显示的位置 */
        Window window = mNavigationDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);// 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Setting y to the display height pushes the window down to the bottom edge of the screen.
        lp.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        lp.width = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;
        // Applies the changed position and size to the dialog window.
        mNavigationDialog.onWindowAttributesChanged(lp);
        mNavigationDialog.setCanceledOnTouchOutside(true);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigationDialog.dismiss();
            }
        });
        // Tapping a row only closes the sheet; coupons are claimed through their status button.
        mLvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mNavigationDialog.dismiss();
            }
        });

    }

    /**
     * Removing the old views first keeps reloads from piling up duplicate chips. The single
     * layout-params object is reused for each chip, so every chip gets the same 8-pixel right
     * margin.
     */
    public void setTextView(List<Coupon> data) {

        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLineAddCoupon.removeAllViews();
        //为每张优惠券创建一个TextView并添加进去
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);

            textView.setText("   " + data.get(i).getName() + " ");
            textView.setBackground(getResources().getDrawable(R.mipmap.xiaoquan));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
            mLayoutParams.setMargins(0, 0, 8, 0);
            mLineAddCoupon.addView(textView, mLayoutParams);
        }

    }



    //获取数据成功
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void postShopCartSuccess(ShopCart data) {


        // Clearing and refilling keeps the list object the adapter already holds, so adapter
        // positions and select flags refer to the new rows.
        shopcartList.clear();
        shopcartList.addAll(data.getShoppingCartList());
        shopCartAdapter.setLinkedList(shopcartList);
        shopCartAdapter.notifyDataSetChanged();

        // The strip shows at most three chips while the dialog gets the full list: with 5 coupons,
        // chips 0 to 2 are shown and the dialog lists all 5.
        couponList = data.getCouponDTOList();
        if (couponList.size() > 0) {
            mLineCoupon.setVisibility(View.VISIBLE);
            if (couponList.size() > 3) {
                setTextView(couponList.subList(0, 3));
            } else {
                setTextView(couponList);
            }
        } else {
            mLineCoupon.setVisibility(View.GONE);
        }
        failShopCartList = data.getFailureShoppingCartList();

        // The coupon dialog receives the whole list, including the coupons left off the strip.
        mLvAdapter1.setData(couponList);

        mLvAdapter.setData(failShopCartList);
        // The invalid-goods section is hidden when the list is empty.
        if (failShopCartList.size() == 0) {
            mLineInvalidGood.setVisibility(View.GONE);
        } else {
            mLineInvalidGood.setVisibility(View.VISIBLE);
        }
        // Both totals are rebuilt from the adapter's select flags for the new rows. Example: flags
        // true, false, true with nums 1, 5, 2 and prices 2.00, any, 3.25 give num 3 and a total of
        // 8.50.
        num = 0;
        priceNum = 0;


        // An empty cart shows the empty view, unchecks and disables select-all, and greys the pay
        // button.
        if (shopcartList.size() == 0) {
            mLineNoshopcart.setVisibility(View.VISIBLE);
            mCbAll.setChecked(false);
            mCbAll.setEnabled(false);
            mTvPay.setBackgroundColor(mContext.getResources().getColor(R.color.BBBBBB));
        } else {
            mCbAll.setEnabled(true);
            mLineNoshopcart.setVisibility(View.GONE);
            int size = shopcartList.size() - 1;
            for (int i = size; i >= 0; i--) {
                if (shopCartAdapter.getSelect().get(i).equals(true)) {
                    int number = Integer.valueOf(shopcartList.get(i).getNum());
                    num += number;
                    String PriceStr = shopcartList.get(i).getPrice() == null ? "0" : shopcartList.get(i).getPrice();
                    double price = Double.parseDouble(PriceStr);
                    priceNum += price * number;
                }
            }
        }


        mTvPay.setText("去结算 (" + num + ")");
        mTvPrice.setText("合计:" + "¥" + String.format("%.2f", priceNum));


        // The first successful load, and the first one after each load-more, also fetch the
        // recommendation page tuijianPage. Otherwise only the spinners are stopped. A
        // pull-to-refresh leaves isload true, so it reloads the cart only.
        if (!isload) {
            isload = true;
            getShopTuiJianList(tuijianPage, 10);
        } else {
            if (mSrflFlushData.isLoading()) {
                mSrflFlushData.finishLoadMore();
            }
            if (mSrflFlushData.isRefreshing()) {
                mSrflFlushData.finishRefresh();
            }
        }


    }

    //获取数据失败
    @Override
    public void postShopCartFail(String msg) {
        // A failed load shows its message except for the empty-token message, and stops any
        // running spinner.
        if (!msg.equals("token不能为空")) {
            ToastUtils.showToast(mContext, msg);
        }

        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }

    }

    //新增购物车成功
    @Override
    public void postAddShopCartSuccess(AddShopCart data) {
        // Posts the string event 购物车 on the default bus, then reloads the cart from page 1 so the
        // counts and totals show the change.
        EventBus.getDefault().post("购物车");
        ToastUtils.showToast(mContext, "成功加入购物车");
        pageNum = 1;
        mPersenter.postShopCart(Long.valueOf(mShopId), pageNum, 10);

    }

    //新增购物车失败
    @Override
    public void postAddShopCartFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    //删除购物车成功
    @Override
    public void postDeleteSuccess(AddShopCart data) {
        // Same follow-up as after adding: post the event, show a toast and reload the cart from
        // page 1.
        EventBus.getDefault().post("购物车");
        ToastUtils.showToast(mContext, "删除成功");
        pageNum = 1;
        mPersenter.postShopCart(Long.valueOf(mShopId), pageNum, 10);

    }

    //删除购物车失败
    @Override
    public void postDeleteFail(String msg) {
        ToastUtils.showToast(mContext, msg);


    }

    @Override
    public void postGetCouponSuccess() {
        ToastUtils.showToast(mContext, "领取成功");
        // couponPosition must still point at the tapped coupon; if a cart load replaces the list
        // before the response arrives, the index refers to the new list.
        List datas = mLvAdapter1.getDatas();
        // Only the row stored by the coupon's claim click is marked claimed (status "1") without
        // reloading the list.
        Coupon coupon = (Coupon) datas.get(couponPosition);
        coupon.setStatus("1");
        datas.set(couponPosition, coupon);
        // The redraw shows the coupon as claimed, and its button stops responding.
        mLvAdapter1.notifyDataSetChanged();
    }

    @Override
    public void postGetCouponFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void goLogin() {

        // Called by the presenters when a request needs a logged-in user; it opens the login
        // screen.
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments that are shown and hidden share the activity's status bar, so the bar is set
        // up again each time this one becomes visible.
        if (!hidden) {
            if (mImmersionBar != null)
                mImmersionBar.init();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the status-bar setup together with the view.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
