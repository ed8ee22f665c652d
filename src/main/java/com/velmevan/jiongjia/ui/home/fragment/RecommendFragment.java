/*
 * Shows a page of recommended goods in a two-column grid and lets the user open an item's detail
 * screen or add it to the cart. The list comes from the newInstance arguments or from saved state
 * in onCreate. setDataList replaces it and addDataList appends a page, and the click listener
 * looks items up by position in that same dataList. attachView creates the presenter and the first
 * adapter, and initDatas fetches views owned by the host activity; an add-to-cart tap needs both.
 * Presenter results come back through the ShopCartContract.View callbacks at the end.
 */
package com.velmevan.jiongjia.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseFragment;
import com.velmevan.jiongjia.contract.shopcart.ShopCartContract;
import com.velmevan.jiongjia.presenter.shopcart.ShopCartPersenter;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.utils.AddCartAnimation;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.LabelUtils;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.library.bean.home.Home;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.bean.shopcart.ShopCart;
import com.velmevan.library.utils.CornerTransform;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lint's ValidFragment check is suppressed; instances are made through newInstance, which uses the
 * implicit no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class RecommendFragment extends BaseFragment implements ShopCartContract.View {

    /**
     * Set by the view binding and set to null on unbind, so initAdapter can only run while the
     * view is bound.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    /**
     * Looked up in the host activity by initDatas; the add tap and initUnReadMessageViews both
     * read it, so initDatas must run before either.
     */
    private BottomNavigationView navigation;
    private Context context;
    private BaseRecyclerAdapter<Home.GoodsRecommendBean.ContentBean> rvAdapter;
    /**
     * Also looked up in the host activity, and handed to AddCartAnimation together with the tapped
     * button and the fourth navigation item.
     */
    private RelativeLayout rl_goods_list;
    /**
     * Starts empty so addDataList works before any list is set; item clicks index into it by
     * adapter position.
     */
    private List<Home.GoodsRecommendBean.ContentBean> dataList = new ArrayList<>();
    private CornerTransform mTransformation;
    private ShopCartPersenter mPersenter;
    private String mShopId;

    /**
     * The list must be non-null, because its size is logged, and Serializable, as ArrayList is, or
     * the cast throws; onCreate reads it back under the same "dataList" key.
     */
    public static RecommendFragment newInstance(List<Home.GoodsRecommendBean.ContentBean> dataList) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putSerializable("dataList", (Serializable) dataList);
        fragment.setArguments(args);
        LogUtils.d(dataList.size() + "----------333333-***********-----");
        return fragment;
    }

    /**
     * 设置数据
     *
     * @param dataList
     */
    public void setDataList(List<Home.GoodsRecommendBean.ContentBean> dataList) {
        // A copy: the caller refills its list with the next page before addDataList.
        this.dataList = new ArrayList<>(dataList);
        LogUtils.d(dataList.size() + "----------333333------");
        // Each call builds a new adapter over the copy, replacing any earlier one.
        initAdapter();
        rvAdapter.setData(this.dataList);
    }

    /**
     * 添加数据
     *
     * @param dataList
     */
    public void addDataList(List<Home.GoodsRecommendBean.ContentBean> dataList) {
        // The field is extended first so that clicks on the new positions resolve; the adapter
        // only gets the rows when there are some and an adapter already exists.
        this.dataList.addAll(dataList);
        //通过list数据添加
        if (dataList.size() > 0 && rvAdapter != null)
            rvAdapter.addAll(dataList);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the whole current list, appended pages included, so a recreated fragment gets it
        // back in onCreate.
        outState.putSerializable("dataList", (Serializable) dataList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_list_view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state takes precedence over the arguments, so a recreated fragment shows its
            // last list rather than the first page.
            dataList = (List<Home.GoodsRecommendBean.ContentBean>) savedInstanceState.getSerializable("dataList");
        } else if (getArguments() != null) {
            // Copied so that appending pages never alters the list object held in the arguments.
            dataList = new ArrayList<>((List<Home.GoodsRecommendBean.ContentBean>) getArguments().getSerializable("dataList"));
        }
        // The application context is kept for Glide, so image loads follow the application's
        // lifetime rather than this fragment's.
        context = getActivity().getApplicationContext();

    }

    @Override
    public void attachView() {
        mTransformation = new CornerTransform(mContext, getResources().getDimension(R.dimen.x6));
        //只是绘制左上角和右上角圆角
        mTransformation.setExceptCorner(false, false, true, true);
        // The presenter reports back through the callbacks below and must exist before any add
        // tap.
        mPersenter = new ShopCartPersenter();
        mPersenter.attachView(this);
        // Builds the first adapter over dataList as restored in onCreate.
        initAdapter();
    }

    @Override
    public void initDatas() {
        // Read again at each add-to-cart tap, after the home reply has stored it.
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
        navigation = getActivity().findViewById(R.id.navigation);
        rl_goods_list = getActivity().findViewById(R.id.rl_goods_list);

    }

    /**
     * Makes an adapter over the current dataList and installs it with a two-column grid and the
     * item click listener; it needs mMRecyclerView bound.
     */
    private void initAdapter() {
        rvAdapter = new BaseRecyclerAdapter<Home.GoodsRecommendBean.ContentBean>(mContext, dataList, R.layout.layout_item_ification_class) {

            @Override
            protected void convert(final BaseViewHolder helper, final Home.GoodsRecommendBean.ContentBean item) {
                helper.setText(R.id.tv_title_all, item.getName());
                final TextView te = (TextView) helper.getView(R.id.tv_activity_type);
                te.setVisibility(View.VISIBLE);
                DouUtils.bj(item.getOriginalPriceStr(), item.getPriceStr(), helper.getView(R.id.tv_yuanjia));
                //原价
                helper.setText(R.id.tv_yuanjia, "￥" + DouUtils.format(item.getOriginalPriceStr()));
                ((TextView) helper.getView(R.id.tv_yuanjia)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.tv_yuanjia, DouUtils.format(item.getOriginalPriceStr()));
                ((TextView) helper.getView(R.id.tv_yuanjia)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // An empty new-user price becomes "-1", so the branch below needs both isNewUser
                // equal to 100 and an actual price.
                String newuserPrice = TextUtils.isEmpty(item.getNewuserPrice()) ? "-1" : item.getNewuserPrice();

                if (item.getIsNewUser() == 100 && !"-1".equals(newuserPrice)) {  //isNewUser为100且有新人价
                    te.setBackground(getResources().getDrawable(R.mipmap.xinren_bg));
                    te.setText("新人");
                    // Shows the raw string: "9.9" appears as ￥9.9, unlike the two-decimal format
                    // used in the other branch.
                    helper.setText(R.id.tv_price_all, "￥" + item.getNewuserPrice());
                } else {
                    String getPrice = "";
                    // A null activity type is read as "0", which falls through to hiding the tag.
                    getPrice = item.getActivityType() == null ? "0" : item.getActivityType();
                    te.setBackground(getResources().getDrawable(R.mipmap.miaosha_bg));
                    // "12.5" is shown as ￥12.50 and an empty price as ￥0.00; a non-numeric price
                    // throws.
                    helper.setText(R.id.tv_price_all, "￥" + String.format("%.2f",
                            Double.parseDouble(TextUtils.isEmpty(item.getPriceStr()) ? "0" : item.getPriceStr())));
                    if (getPrice.equals("1")) { //折扣
                        // activityValue is multiplied by ten and shown with one decimal: "0.85"
                        // gives 8.5 before the discount character. A null or non-numeric value
                        // throws here.
                        te.setText(String.format("%.1f", (Double.parseDouble(item.getActivityValue()) * 10)) + "折");
                    } else if (getPrice.equals("2")) { //秒杀
                        te.setText("秒杀");
                    } else {
                        te.setVisibility(View.GONE);
                    }

                }

                // The item's labels go to LabelUtils, which fills this nested list.
                RecyclerView lable = (RecyclerView) helper.getConvertView().findViewById(R.id.tv_lable_all);
                LabelUtils.setData(getContext(), lable, item.getLabel());
                ((TextView) helper.getConvertView().findViewById(R.id.tv_company_all)).setText("/"+item.getUnitStr());


                //图片
                ImageView imageView = helper.getConvertView().findViewById(R.id.iv_all);

                mTransformation = new CornerTransform(mContext, getResources().getDimension(R.dimen.x6));
                //只是绘制左上角和右上角圆角
                mTransformation.setExceptCorner(false, false, true, true);
                // Memory and disk caching are both turned off, so every bind fetches the image
                // again. The same image serves as placeholder and as error fallback.
                Glide.with(context)
                        .load(item.getImageUrl())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.mr_mrtjtb)
                        .placeholder(R.mipmap.mr_mrtjtb)
                        .transform(mTransformation)
                        .into(imageView);

                final ImageView img_add_shopcart = helper.getConvertView().findViewById(R.id.img_add_shopcart);
                helper.setOnClickListener(R.id.img_add_shopcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With no stored token the tap goes to login and nothing is added.
                        String mToken = (String) SPUtils.get(mContext, "token", "");
                        if (mToken.equals(""))
                            goLogin();
                        else {
                            // The navigation view's first child is treated as its menu view, and
                            // the menu's fourth item is passed to the animation.
                            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigation.getChildAt(0);
                            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
                            AddCartAnimation.AddToCart(img_add_shopcart, itemView, mContext, rl_goods_list, 1);
                            // The type comes from the item captured at bind time. The shop id is
                            // read now: the home reply stores it after this page is built.
                            mShopId = (String) SPUtils.get(mContext, "shopId", "");
                            // The animation has already started by this point; the request is sent
                            // only when a shop id is stored. It carries action "ADD", the item id
                            // and shop id as longs, and the item type as a string.
                            if (!TextUtils.isEmpty(mShopId))
                            mPersenter.postAddShopCart(Long.valueOf(item.getId() + ""),
                                    "ADD", Long.valueOf(mShopId),
                                    item.getType() + "");
                        }
                    }
                });

            }
        };
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mMRecyclerView.setLayoutManager(manager);
        mMRecyclerView.setAdapter(rvAdapter);
        rvAdapter.openLoadAnimation(false);

        rvAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Type 1 opens GoodsDetailsActivity and every other type opens FoodDetailActivity.
                // Both receive the id as a string extra and start only when the network is
                // available; otherwise a no-network toast appears.
                if (dataList.get(position).getType() == 1) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", "" + dataList.get(position).getId());
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", "" + dataList.get(position).getId());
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
     * Finds the navigation view's menu view, makes a dot view for each menu item, and attaches
     * only the fourth one, showing unReadCount on it.
     */
    private void initUnReadMessageViews(int unReadCount) {
        BottomNavigationMenuView menuView = null;
        for (int i = 0; i < navigation.getChildCount(); i++) {
            View childView = navigation.getChildAt(i);
            if (childView instanceof BottomNavigationMenuView) {
                menuView = (BottomNavigationMenuView) childView;
                break;
            }
        }

        DotView[] dotViews = null;
        if (menuView != null) {
            // Applying a pixel unit leaves the value as it is, so distance is the x7 dimension
            // truncated to whole pixels. With 7 px, a dot is 14 px wide with a left margin of 14
            // and a top margin of 7.
            int distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
            dotViews = new DotView[menuView.getChildCount()];
            for (int i = 0; i < menuView.getChildCount(); i++) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(distance * 2, 0);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.leftMargin = distance * 2;
                params.topMargin = distance;
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                DotView dotView = new DotView(getActivity());
                dotView.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
                dotView.setTextColor(getResources().getColor(R.color.white));
                dotView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
                dotView.setGravity(Gravity.CENTER);
                // Only index 3 is attached, so a menu with fewer than four items shows no dot.
                if (i == 3) {
                    itemView.addView(dotView, params);
                    dotView.setUnReadCount(unReadCount);
                }

                dotViews[i] = dotView;
            }
        }
    }

    /**
     * Left empty: cart contents, deletes, errors and completion don't affect this page.
     */
    @Override
    public void postShopCartSuccess(ShopCart shopCart) {

    }

    @Override
    public void postShopCartFail(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void postAddShopCartSuccess(AddShopCart cart) {
        // Posts a plain String event on the default EventBus after a successful add, for any
        // String subscriber.
        EventBus.getDefault().post("购物车");
    }

    @Override
    public void postAddShopCartFail(String msg) {
        // Shows the presenter's failure message as a toast.
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postDeleteSuccess(AddShopCart shopCart) {

    }

    @Override
    public void postDeleteFail(String msg) {

    }

    @Override
    public void goLogin() {
        // The add tap calls this when no token is stored.
        BaseUtils.goLoginIntent(mContext);
    }
}
