/*
 * Shows a two-column grid of recommended goods, each card with name, struck-through original
 * price, current or new-user price, an activity badge, labels, unit and a rounded image. The host
 * pushes items in through setDataList or addData, and each setDataList builds a fresh adapter over
 * the given list and attaches it to the bound RecyclerView. Tapping a card opens a goods or food
 * detail screen when the network is up. Tapping the cart icon while logged in plays an animation
 * toward the fourth bottom-navigation item and asks ShopCartPersenter to add the item; the result
 * comes back through the ShopCartContract.View callbacks below.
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
import android.view.View;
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

@SuppressLint("ValidFragment")
public class AllFragment extends BaseFragment implements ShopCartContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    /**
     * Replaced by every initAdapter call; it is built over the same list object held in dataList.
     */
    private BaseRecyclerAdapter<Home.GoodsRecommendBean.ContentBean> rvAdapter;
    /**
     * The list behind the grid, which the item-click handler indexes by position; it is replaced
     * by setDataList, grown by addData, and saved and restored with the instance state.
     */
    private List<Home.GoodsRecommendBean.ContentBean> dataList = new ArrayList();
    private CornerTransform mTransformation;
    /**
     * Application context set in onCreate and used for the Glide loads, so image requests follow
     * the application's lifetime rather than the activity's.
     */
    private Context context;
    /**
     * Looked up in the host activity by initDatas; the add-to-cart tap reads its fourth menu item
     * as the animation target.
     */
    private BottomNavigationView navigation;
    private RelativeLayout rl_goods_list;
    private ShopCartPersenter mPersenter;
    private String mShopId;
    /**
     * When true, items that carry a new-user price show that price with the "新人" badge; it starts
     * from the arguments and is then overwritten by setDataList and addData.
     */
    private boolean isNew;

    /**
     * Only the isNew flag goes into the arguments, and the list is read just for the log line, so
     * the grid gets its items from setDataList, addData or saved state; a null list throws at
     * size().
     */
    public static AllFragment newInstance(List<Home.GoodsRecommendBean.ContentBean> dataList, boolean isNew) {
        AllFragment allAllFragment = new AllFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNew", isNew);
        allAllFragment.setArguments(bundle);
        LogUtils.d(dataList.size() + "----------11111-***********-----");
        return allAllFragment;
    }

    /**
     * Rebuilds the adapter, so it needs mMRecyclerView already bound. isNew is assigned after the
     * adapter is built, but rows read it only when they bind, so the new value still applies to
     * every row shown.
     */
    public void setDataList(List<Home.GoodsRecommendBean.ContentBean> dataList, boolean isNew) {
        this.dataList = dataList;
        LogUtils.d(dataList.size() + "----------11111------");
        initAdapter();
        this.isNew = isNew;
        rvAdapter.setData(dataList);
    }

    /**
     * Appends to the fragment's list, which item taps index into, and to the adapter; nothing
     * happens when dataList is null, for example after restoring a state saved with a null list.
     */
    public void addData(List<Home.GoodsRecommendBean.ContentBean> dataList, boolean isNew) {
        if (this.dataList != null) {
            this.dataList.addAll(dataList);
            rvAdapter.addAll(dataList);
            this.isNew = isNew;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The cast needs the list's runtime class to be Serializable; a list passed to setDataList
        // that is not Serializable makes this throw ClassCastException.
        outState.putSerializable("dataList", (Serializable) dataList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored list replaces the empty default, while isNew is always taken from the
        // arguments when they exist.
        if (savedInstanceState != null) {
            dataList = (List<Home.GoodsRecommendBean.ContentBean>) savedInstanceState.getSerializable("dataList");
        }
        if (getArguments() != null) {
            isNew = getArguments().getBoolean("isNew");
        }
        // Needs the fragment attached to an activity at this point, or getActivity() is null.
        context = getActivity().getApplicationContext();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_list_view;
    }

    /**
     * Attaches this view to a new presenter so the add-to-cart results arrive here, reads the
     * stored shop id (empty when none is stored) and builds the first adapter over the current
     * list.
     */
    @Override
    public void attachView() {
        mPersenter = new ShopCartPersenter();
        mPersenter.attachView(this);
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
        initAdapter();
    }

    @Override
    public void initDatas() {

        // Both views are found in the host activity, not in this fragment's layout; a host without
        // these ids leaves them null, and the add-to-cart tap then fails when it reaches them.
        navigation = getActivity().findViewById(R.id.navigation);
        rl_goods_list = getActivity().findViewById(R.id.rl_goods_list);
    }

    /**
     * Each call creates a new adapter over the current dataList, sets a two-column grid, attaches
     * the adapter and wires card taps. convert runs on every bind, including bind into a recycled
     * card, so it sets every piece of per-row state each time.
     */
    private void initAdapter() {
        rvAdapter = new BaseRecyclerAdapter<Home.GoodsRecommendBean.ContentBean>(mContext,
                dataList, R.layout.layout_item_ification_class) {
            @Override
            protected void convert(BaseViewHolder helper, Home.GoodsRecommendBean.ContentBean item) {
                helper.setText(R.id.tv_title_all, item.getName());
                DouUtils.bj(item.getOriginalPriceStr(), item.getPriceStr(), helper.getView(R.id.tv_yuanjia));
                helper.setText(R.id.tv_yuanjia, "￥" + DouUtils.format(item.getOriginalPriceStr()));
                ((TextView) helper.getView(R.id.tv_yuanjia)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                TextView tv_activity_type = helper.getView(R.id.tv_activity_type);
                // The badge is made visible on each bind, so a recycled card whose badge was
                // hidden shows it again unless this item hides it.
                tv_activity_type.setVisibility(View.VISIBLE);
                // A null new-user price counts as "-1", meaning none, so only a real price
                // combined with isNew takes the new-user branch.
                String newuserPrice = item.getNewuserPrice() == null ? "-1" : item.getNewuserPrice();
                if (isNew && !newuserPrice.equals("-1")) {
                    tv_activity_type.setBackground(getResources().getDrawable(R.mipmap.xinren_bg));
                    tv_activity_type.setText("新人");
                    // The new-user price is formatted to two decimals, so "12.5" shows as
                    // "￥12.50"; a non-numeric string makes parseDouble throw.
                    helper.setText(R.id.tv_price_all, "￥" + String.format("%.2f", Double.parseDouble(item.getNewuserPrice())));
                } else {
                    // A null activity type becomes "0", which falls through to hiding the badge.
                    String activityType = item.getActivityType() == null ? "0" : item.getActivityType();
                    tv_activity_type.setBackground(getResources().getDrawable(R.mipmap.miaosha_bg));
                    helper.setText(R.id.tv_price_all, "￥" + String.format("%.2f", Double.parseDouble(item.getPriceStr())));
                    if (activityType.equals("1")) {
                        // The activity value is multiplied by ten and shown with one decimal, so
                        // "0.85" becomes 8.5 and the badge reads "8.5折".
                        tv_activity_type.setText(String.format("%.1f", Double.parseDouble(item.getActivityValue()) * 10) + "折");
                    } else if (activityType.equals("2")) {
                        tv_activity_type.setText("秒杀");
                    } else {
                        tv_activity_type.setVisibility(View.GONE);
                    }
                }

                TextView tv_company_all = helper.getConvertView().findViewById(R.id.tv_company_all);
                RecyclerView recyclerView = helper.getConvertView().findViewById(R.id.tv_lable_all);
                LabelUtils.setData(AllFragment.this.getContext(), recyclerView, item.getLabel());
                tv_company_all.setText("/" + item.getUnitStr());
                ImageView imageView = helper.getConvertView().findViewById(R.id.iv_all);
                //利用CornerTransform实现了一边圆角
                mTransformation = new CornerTransform(mContext, getResources().getDimension(R.dimen.x6));
                mTransformation.setExceptCorner(false, false, true, true);
                // Memory caching is skipped and disk caching is off, so every bind loads the image
                // again from its URL; the same placeholder shows while loading and on error.
                Glide.with(context).load(item.getImageUrl()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb).transform(mTransformation).into(imageView);
                ImageView img_add_shopcart = helper.getConvertView().findViewById(R.id.img_add_shopcart);
                helper.setOnClickListener(R.id.img_add_shopcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty stored token means not logged in, so the tap goes to login
                        // instead of adding.
                        String token = (String) SPUtils.get(mContext, "token", "");
                        if (token.equals("")) {
                            goLogin();
                        } else {
                            // Child 0 of the BottomNavigationView is cast to its menu view, and
                            // item index 3, the fourth tab, is the animation target; with fewer
                            // than four items getChildAt returns null.
                            BottomNavigationMenuView navigationMenuView = (BottomNavigationMenuView) navigation.getChildAt(0);
                            BottomNavigationItemView itemView = (BottomNavigationItemView) navigationMenuView.getChildAt(3);
                            AddCartAnimation.AddToCart(img_add_shopcart, itemView, mContext, rl_goods_list, 1);
                            // The shop id is read at click time: the home reply stores it after
                            // this page is built. The type comes from the bound item.
                            mShopId = (String) SPUtils.get(mContext, "shopId", "");
                            // An empty shop id skips the request, although the animation has
                            // already played; Long.valueOf throws NumberFormatException if the
                            // item id or shop id is not numeric.
                            if (!TextUtils.isEmpty(mShopId))
                            mPersenter.postAddShopCart(Long.valueOf(item.getId() + ""), "ADD", Long.valueOf(mShopId), item.getType() + "");
                        }
                    }
                });
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mMRecyclerView.setLayoutManager(gridLayoutManager);
        mMRecyclerView.setAdapter(rvAdapter);
        rvAdapter.openLoadAnimation(false);
        rvAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Type 1 opens goods details and any other type opens food details; both pass the
                // id as a string and start only when the network is available, otherwise they show
                // a no-network toast.
                if (dataList.get(position).getType() == 1) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", dataList.get(position).getId() + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", dataList.get(position).getId() + "");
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
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void postShopCartSuccess(ShopCart shopCart) {

    }

    @Override
    public void postShopCartFail(String info) {

    }

    @Override
    public void postAddShopCartSuccess(AddShopCart addShopCart) {
        // A successful add posts the plain string "购物车" on the default EventBus, where any
        // subscriber to String events receives it.
        EventBus.getDefault().post("购物车");
    }

    @Override
    public void postAddShopCartFail(String info) {
        // The presenter's failure message is shown as a toast.
        ToastUtils.showToast(mContext, info);
    }

    @Override
    public void postDeleteSuccess(AddShopCart addShopCart) {

    }

    @Override
    public void postDeleteFail(String info) {

    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

}
