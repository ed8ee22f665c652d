/*
 * Shows a two-column grid of GoodPageListBean items, each card with name, struck-through original
 * price, current or new-user price, an activity badge, labels, unit and a center-cropped, rounded
 * image. The list arrives through the newInstance arguments or setDataList, survives state saves,
 * and a single rounded-corner transform built in attachView is shared by every row. Tapping a card
 * opens a goods or food detail screen when the network is up. Tapping the cart icon while logged
 * in plays an animation toward the fourth bottom-navigation item and asks ShopCartPersenter to add
 * the item, with results returned through the ShopCartContract.View callbacks. A private helper
 * builds count badges for the bottom navigation items but attaches one only to the fourth.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
import com.velmevan.library.bean.home.GoodPageListBean;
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
public class POTAFragment extends BaseFragment implements ShopCartContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;

    private BaseRecyclerAdapter<GoodPageListBean> rvAdapter;
    /**
     * The list behind the grid, which the item-click handler indexes by position; it comes from
     * saved state, the arguments or setDataList.
     */
    private List<GoodPageListBean> dataList = new ArrayList();
    /**
     * Created once in attachView and reused by every row's image load, so it must exist before the
     * first bind.
     */
    private CornerTransform mTransformation;
    private Context context;
    private BottomNavigationView navigation;
    private RelativeLayout rl_goods_list;
    private ShopCartPersenter mPersenter;
    private String mShopId;


    /**
     * The list is stored in the arguments as a Serializable, so its runtime class must be
     * Serializable or the cast throws ClassCastException; a null list throws at size().
     */
    public static POTAFragment newInstance(List<GoodPageListBean> dataList) {
        POTAFragment pOTAFragment = new POTAFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", (Serializable) dataList);
        pOTAFragment.setArguments(bundle);
        LogUtils.d(dataList.size() + "----------222222---******---");
        return pOTAFragment;
    }

    /**
     * Rebuilds the adapter over the new list, so it needs mMRecyclerView already bound.
     */
    public void setDataList(List<GoodPageListBean> dataList) {
        this.dataList = dataList;
        Log.e("sssssssssetDataList", "" + dataList.size());
        initAdapter();
        rvAdapter.setData(dataList);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // As in the arguments, the list must be Serializable for this cast to succeed.
        outState.putSerializable("dataList", (Serializable) dataList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence, and the arguments are read only on a first creation; if
        // neither is present, the empty default list stays.
        if (savedInstanceState != null) {
            dataList = (List<GoodPageListBean>) savedInstanceState.getSerializable("dataList");
        } else if (getArguments() != null) {
            dataList = (List<GoodPageListBean>) getArguments().getSerializable("dataList");
        }
        // Needs the fragment attached to an activity here; the application context is what the
        // Glide loads use.
        context = getActivity().getApplicationContext();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_list_view;
    }

    @Override
    public void attachView() {
        // The transform is built before initAdapter so that any row bound afterwards can apply it;
        // it rounds by the x6 dimension, with the corner flags set on the next line.
        mTransformation = new CornerTransform(mContext, getResources().getDimension(R.dimen.x6));
        mTransformation.setExceptCorner(false, false, true, true);
        mPersenter = new ShopCartPersenter();
        mPersenter.attachView(this);
        initAdapter();
    }

    @Override
    public void initDatas() {
        // Read again at each add-to-cart tap, after the home reply has stored it.
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
        // Both views come from the host activity, not from this fragment's layout; the add-to-cart
        // tap and the badge helper both depend on navigation being set here.
        navigation = getActivity().findViewById(R.id.navigation);
        rl_goods_list = getActivity().findViewById(R.id.rl_goods_list);
    }

    /**
     * Each call creates a new adapter over the current dataList, sets a two-column grid, attaches
     * the adapter and wires card taps; convert sets all per-row state on every bind because cards
     * are recycled.
     */
    private void initAdapter() {
        rvAdapter = new BaseRecyclerAdapter<GoodPageListBean>(mContext,
                dataList, R.layout.layout_item_ification_class) {
            @Override
            protected void convert(BaseViewHolder helper, GoodPageListBean item) {
                helper.setText(R.id.tv_title_all, item.getName());
                // This raw price is always overwritten by one of the two branches below, so the
                // final text carries the "￥" prefix.
                helper.setText(R.id.tv_price_all, item.getPriceStr());
                helper.setText(R.id.tv_yuanjia, "￥" + DouUtils.format(item.getOriginalPriceStr()));
                ((TextView) helper.getView(R.id.tv_yuanjia)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                DouUtils.bj(item.getOriginalPriceStr(), item.getPriceStr(), helper.getView(R.id.tv_yuanjia));
                TextView tv_title_all = helper.getConvertView().findViewById(R.id.tv_title_all);
                RecyclerView recyclerView = helper.getConvertView().findViewById(R.id.tv_lable_all);
                LabelUtils.setData(POTAFragment.this.getContext(), recyclerView, item.getLabel());
                TextView tv_company_all = helper.getConvertView().findViewById(R.id.tv_company_all);
                tv_company_all.setText("/" + item.getUnitStr());
                TextView tv_activity_type = helper.getConvertView().findViewById(R.id.tv_activity_type);
                // The new-user decision comes from each item: getIsNewUser() must return 100 and
                // the new-user price must be something other than "-1".
                if (item.getIsNewUser() == 100 && !item.getNewuserPrice().equals("-1")) {
                    tv_activity_type.setBackground(getResources().getDrawable(R.mipmap.xinren_bg));
                    tv_activity_type.setText("新人");
                    // The new-user price is shown as given, so "9.9" reads "￥9.9", while the other
                    // branch formats to two decimals and shows "￥9.90".
                    helper.setText(R.id.tv_price_all, "￥" + item.getNewuserPrice());
                    // Visibility is set in both branches, so a recycled card whose badge was
                    // hidden shows it again when needed.
                    tv_activity_type.setVisibility(View.VISIBLE);
                } else {
                    // A null activity type becomes "0", which falls through to hiding the badge.
                    String activityType = item.getActivityType() == null ? "0" : item.getActivityType();
                    tv_activity_type.setBackground(getResources().getDrawable(R.mipmap.miaosha_bg));
                    tv_activity_type.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_price_all, "￥" + String.format("%.2f", Double.parseDouble(item.getPriceStr())));
                    if (activityType.equals("1")) {
                        // The activity value is multiplied by ten and shown with one decimal, so
                        // "0.9" becomes 9.0 and the badge reads "9.0折".
                        tv_activity_type.setText(String.format("%.1f", Double.parseDouble(item.getActivityValue()) * 10) + "折");
                    } else if (activityType.equals("2")) {
                        tv_activity_type.setText("秒杀");
                    } else {
                        tv_activity_type.setVisibility(View.GONE);
                    }
                }


                ImageView imageView = helper.getConvertView().findViewById(R.id.iv_all);
                // CenterCrop runs before the shared rounded-corner transform, so the image fills
                // the view before its corners are shaped; the same placeholder shows while loading
                // and on error.
                Glide.with(context).load(item.getImageUrl()).bitmapTransform(new CenterCrop(context), mTransformation).error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb).into(imageView);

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
                            // Child 0 of the BottomNavigationView is taken as its menu view, and
                            // item index 3, the fourth tab, is the animation target; with fewer
                            // than four items getChildAt returns null.
                            BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
                            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(3);
                            AddCartAnimation.AddToCart(img_add_shopcart, itemView, mContext, rl_goods_list, 1);
                            // The shop id is read at click time: the home reply stores it after
                            // this page is built. The type comes from the bound item.
                            mShopId = (String) SPUtils.get(mContext, "shopId", "");
                            // An empty shop id skips the request after the animation has played; a
                            // non-numeric item id or shop id makes Long.valueOf throw
                            // NumberFormatException.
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
                // Type 0 opens goods details and every other type opens food details; both pass
                // the id as a string and start only when the network is available, otherwise they
                // show a no-network toast.
                if (dataList.get(position).getType() == 0) {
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


    /**
     * Searches navigation's direct children for the first BottomNavigationMenuView and does
     * nothing if there is none; navigation must already have been set by initDatas.
     */
    private void initUnReadMessageViews(int num) {
        BottomNavigationMenuView navigationMenuView = null;
        for (int i = 0; i < navigation.getChildCount(); i++) {
            View child = navigation.getChildAt(i);
            if (child instanceof BottomNavigationMenuView) {
                navigationMenuView = (BottomNavigationMenuView) child;
                break;
            }
        }
        if (navigationMenuView != null) {
            // With COMPLEX_UNIT_PX, applyDimension returns the pixel value unchanged, and the int
            // cast truncates it, so 7.6 px becomes a margin of 7.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
            final DotView[] views = new DotView[navigationMenuView.getChildCount()];
            for (int i = 0; i < navigationMenuView.getChildCount(); i++) {
                // With a margin of 7, each badge gets width 14, height 0, left margin 14 and top
                // margin 7, centered horizontally in its item.
                FrameLayout.LayoutParams params = new
                        FrameLayout.LayoutParams(margin * 2, 0);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.leftMargin = margin * 2;
                params.topMargin = margin;
                // 获取单独的单元控件
                BottomNavigationItemView itemView = (BottomNavigationItemView) navigationMenuView.getChildAt(i);
                // 创建需要显示的消息提示View
                DotView badge = new DotView(getActivity());
                badge.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
                badge.setTextColor(getResources().getColor(R.color.white));
                badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
                badge.setGravity(Gravity.CENTER);
                // A badge is built for every item, but only the one at index 3 is added to its
                // item view and given the count; the others go only into the local array.
                if (i == 3) {//这里在那一位就添加在那的导航栏显示数字
                    itemView.addView(badge, params);
                    // 添加消息数
                    badge.setUnReadCount(num);
                }
                //最后把创建好的View放进数组
                views[i] = badge;
            }
        }
    }
}
