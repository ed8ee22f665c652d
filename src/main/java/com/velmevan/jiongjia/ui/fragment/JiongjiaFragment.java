/*
 * Shows one shop's goods in a two-column grid, with pull-to-refresh, paged load-more and a header
 * holding the shop's name, address and image. onResume reads the stored shop id and asks
 * JiongJiaPersenter for page 1. Refresh resets to page 1 and load-more raises pageNum.
 * postFoodIndexSuccess then replaces or appends foodListAll by checking pageNum, so pageNum is the
 * state that links each request to its result. Each cell can add its item to the cart through
 * ShopCartPersenter once a stored token is found, and tapping a cell opens one of two detail
 * screens chosen by the item type.
 */
package com.velmevan.jiongjia.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseFragment;
import com.velmevan.jiongjia.contract.jiongjia.JiongJiaContract;
import com.velmevan.jiongjia.contract.shopcart.ShopCartContract;
import com.velmevan.jiongjia.presenter.jiongjia.JiongJiaPersenter;
import com.velmevan.jiongjia.presenter.shopcart.ShopCartPersenter;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.home.SearchGoodsActivity;
import com.velmevan.jiongjia.utils.AddCartAnimation;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.LabelUtils;
import com.velmevan.library.bean.home.GoodPageListBean;
import com.velmevan.library.bean.jiongjia.FoodIndex;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.bean.shopcart.ShopCart;
import com.velmevan.library.utils.CornerTransform;
import com.velmevan.library.utils.GlideRoundTransform;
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

public class JiongjiaFragment extends BaseFragment implements JiongJiaContract.View, ShopCartContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.iv_family)
    ImageView mIvFamily;
    @BindView(R.id.tv_title_family)
    TextView mTvTitleFamily;
    @BindView(R.id.tv_shop_family)
    TextView mTvShopFamily;
    @BindView(R.id.tv_address_family)
    TextView mTvAddressFamily;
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
    @BindView(R.id.srfl_flush_data)
    SmartRefreshLayout mSrflFlushData;

    /**
     * Page of the latest request, starting at 1. postFoodIndexSuccess reads it to choose between
     * replacing and appending, and postFoodIndexFail lowers it again when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Shop id kept as text; onResume sets it, and every list and cart request parses it with
     * Long.valueOf.
     */
    private String mShopId;
    private BaseRecyclerAdapter<GoodPageListBean> rvAdapter;
    /**
     * The one list behind the adapter; item clicks index into it by position, so it must match
     * what the adapter shows.
     */
    private List<GoodPageListBean> foodListAll = new ArrayList<>();
    private ImmersionBar mImmersionBar;
    private JiongJiaPersenter mPersenter;
    private ShopCartPersenter mShopCartPersenter;

    /**
     * These come from the host activity's layout in initDatas and serve only as the target and
     * parent of the add-to-cart animation.
     */
    private BottomNavigationView navigation;
    private RelativeLayout rl_goods_list;

    public static JiongjiaFragment newInstance(String param1, String param2) {
        JiongjiaFragment fragment = new JiongjiaFragment();
        Bundle args = new Bundle();
        args.putString("", param1);
        args.putString("", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void attachView() {

        // Any status bar setup already on the activity is destroyed before a fresh one with dark
        // status-bar text on white is created; onHiddenChanged and onDestroyView reuse this
        // instance.
        ImmersionBar.with(getActivity()).destroy();
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        // The toolbar on this screen has no back arrow and shows the search icon instead of the
        // right-hand text; the same fixed title is also put in the header.
        mIvBack.setVisibility(View.GONE);
        mIvToobarRight.setVisibility(View.VISIBLE);
        mTvToobarRight.setVisibility(View.GONE);
        mTvToobarTitle.setText("POTA私厨");
        mTvTitleFamily.setText("POTA私厨");

    }

    @Override
    public void initDatas() {

        // The adapter is built on foodListAll before any data arrives, so later results only fill
        // that list and call setData.
        initAdapter(foodListAll);
        mPersenter = new JiongJiaPersenter();
        mPersenter.attachView(this);
        mShopCartPersenter = new ShopCartPersenter();
        mShopCartPersenter.attachView(this);

        setFlush();
         // These views sit in the activity, not in this fragment's layout, so they are found
         // through getActivity().
         navigation = (BottomNavigationView) getActivity().findViewById(R.id.navigation);
         rl_goods_list=(RelativeLayout) getActivity().findViewById(R.id.rl_goods_list);
    }

    private void setFlush() {

        // Pull-to-refresh starts over at page 1 with pages of 10; because pageNum is 1, the result
        // handler clears the list before adding.
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                mPersenter.postFoodIndex(Long.valueOf(mShopId),pageNum,10);
            }
        });

        // Load-more asks for the next page of 10 before knowing it exists; postFoodIndexFail
        // undoes the increment if the request fails.
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                mPersenter.postFoodIndex(Long.valueOf(mShopId),pageNum,10);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shop id is read again on every resume, with "12" when none is stored. Long.valueOf
        // throws if the stored value is not numeric. The list is fetched again from page 1, which
        // replaces it, so more pages may follow.
        mShopId = (String) SPUtils.get(mContext, "shopId", "12");
        pageNum = 1;
        mSrflFlushData.resetNoMoreData();
        mPersenter.postFoodIndex(Long.valueOf(mShopId), pageNum, 10);
    }

    private void initAdapter(List<GoodPageListBean> data) {

        // Binds each GoodPageListBean into a grid cell: name, struck-through original price,
        // labels, price badge, unit, image and add-to-cart button.
        rvAdapter = new BaseRecyclerAdapter<GoodPageListBean>(mContext, data, R.layout.layout_item_ification_class) {
            @Override
            protected void convert(BaseViewHolder helper, GoodPageListBean item) {
                helper.setText(R.id.tv_title_all ,item.getName());
                helper.setText(R.id.tv_yuanjia, DouUtils.format(item.getOriginalPriceStr()));
                TextView textView = ((TextView) helper.getView(R.id.tv_yuanjia));
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                DouUtils.bj(item.getOriginalPriceStr(), item.getPriceStr(), helper.getView(R.id.tv_yuanjia));
                //名称
                TextView tv_title_all = (TextView) helper.getConvertView().findViewById(R.id.tv_title_all);
                //标签
                RecyclerView tv_lable_all = (RecyclerView) helper.getConvertView().findViewById(R.id.tv_lable_all);
                LabelUtils.setData(getContext(),tv_lable_all,item.getLabel());
                //单位
                TextView tv_company_all = (TextView) helper.getConvertView().findViewById(R.id.tv_company_all);
                //活动
                TextView tv_activity_type = (TextView) helper.getConvertView().findViewById(R.id.tv_activity_type);
                // New-user pricing applies only when getIsNewUser() is 100 and the new-user price
                // is not "-1". The cell then shows that price with the new-user badge instead of
                // the regular price.
                if (item.getIsNewUser() ==100 && !item.getNewuserPrice().equals("-1")){
                    tv_activity_type.setBackground(getResources().getDrawable(R.mipmap.xinren_bg));
                    tv_activity_type.setText("新人");
                    helper.setText(R.id.tv_price_all,"￥"+item.getNewuserPrice());
                    tv_activity_type.setVisibility(View.VISIBLE);
                }else{
                    String activityType;
                    // A missing activity type counts as "0", which reaches the last branch below
                    // and hides the badge.
                    if (item.getActivityType() == null) {
                        activityType = "0";
                    } else {
                        activityType = item.getActivityType();
                    }
                    tv_activity_type.setBackground(getResources().getDrawable(R.mipmap.miaosha_bg));
                    tv_activity_type.setVisibility(View.VISIBLE);
                    // The regular price is parsed and shown with two decimals, e.g. "12.5" becomes
                    // "￥12.50"; parseDouble throws if getPriceStr() is not a number.
                    helper.setText(R.id.tv_price_all,"￥"+String.format("%.2f",Double.parseDouble(item.getPriceStr())));
                    // Type "1" shows the activity value times ten with one decimal plus the
                    // discount suffix, e.g. 0.85 gives "8.5". Type "2" shows the flash-sale text,
                    // and any other type hides the badge.
                    if (activityType.equals("1")) {
                        tv_activity_type.setText(String.format("%.1f", Double.parseDouble(item.getActivityValue()) * 10) + "折");
                    } else if (activityType.equals("2")) {
                        tv_activity_type.setText("秒杀");
                    }else{
                        tv_activity_type.setVisibility(View.GONE);
                    }

                }
                tv_company_all.setText("/"+item.getUnitStr());
                // An empty label string hides the label list but keeps its space (INVISIBLE) and
                // lets the title take two lines. With labels present, the title is held to one
                // line.
                if (item.getLabel().equals("")){
                    tv_lable_all.setVisibility(View.INVISIBLE);
                    tv_title_all.setMaxLines(2);
                }else{
                    tv_lable_all.setVisibility(View.VISIBLE);
                    tv_title_all.setMaxLines(1);
                }

                ImageView imageView = (ImageView) helper.getConvertView().findViewById(R.id.iv_all);
                CornerTransform transformation = new CornerTransform(mContext, 6.0F);
                //只是绘制左上角和右上角圆角
                transformation.setExceptCorner(false, false, true, true);
                Glide.with(mContext).load(item.getImageUrl())
                        .bitmapTransform(new CenterCrop(mContext), transformation)
                        .error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb).into(imageView);

                final ImageView img_add_shopcart = (ImageView) helper.getConvertView().findViewById(R.id.img_add_shopcart);
                // Without a stored token the tap goes to login. Otherwise it plays the fly-to-cart
                // animation and sends one ADD request for this item in the current shop.
                helper.setOnClickListener(R.id.img_add_shopcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String token = (String) SPUtils.get(mContext, "token", "");
                        if (token.equals("")) {
                            goLogin();
                        } else {

                            // The animation flies to the fourth item of the bottom navigation
                            // menu; this cast chain relies on the menu view's child layout and on
                            // at least four items.
                            BottomNavigationItemView cartItemView =  (BottomNavigationItemView) ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(3);
                            AddCartAnimation.AddToCart(img_add_shopcart,  cartItemView,   mContext,rl_goods_list,  1);

                            // The type comes from the item bound here.
                            mShopCartPersenter.postAddShopCart(Long.valueOf( item.getId()+""), "ADD",Long.valueOf(mShopId), item.getType() + "");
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
            public void onItemClick(View view, int position) {
                // Type 0 opens GoodsDetailsActivity and any other type opens FoodDetailActivity.
                // Both receive the item id as a string and start only when the network is
                // available, else a no-network toast shows.
                if (foodListAll.get(position).getType()==0){
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id",""+foodListAll.get(position).getId());
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }else{
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id",""+foodListAll.get(position).getId());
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
    public void postFoodIndexSuccess(FoodIndex foodIndex) {

        // Every page result refreshes the header (address, image, shop name), not only the first.
        mTvAddressFamily.setText(foodIndex.getShopAddress());
        Glide.with(mContext).load(foodIndex.getShopImgUrl())
                .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).error(R.mipmap.mr_mrtjtb)
                .placeholder(R.mipmap.mr_mrtjtb).into(mIvFamily);
        mTvShopFamily.setText(foodIndex.getShopName());
        // A non-empty page replaces the list when pageNum is 1 and is appended otherwise. An empty
        // page leaves the list as it is and tells the layout there is no more data; onResume
        // clears that with resetNoMoreData.
        if (foodIndex.getFoodList().size() > 0) {
            if (pageNum == 1) {
                foodListAll.clear();
            }
           foodListAll.addAll(foodIndex.getFoodList());
            rvAdapter.setData(foodListAll);
        } else {
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }
        // Whichever of load-more or refresh is running is ended, so the spinner stops after each
        // result.
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postFoodIndexFail(String errorMsg) {
        // Every error shows as a toast except the message reporting an empty token.
        if (!errorMsg.equals("token不能为空")) {
            ToastUtils.showToast(mContext, errorMsg);
        }
        // A failed load-more lowers pageNum, so the next load-more asks for the same page again.
        // For example, if page 3 fails, pageNum drops to 2 and the retry asks for 3 again.
        if (mSrflFlushData.isLoading()) {
            pageNum--;
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }


    @Override
    public void postAddShopCartSuccess(AddShopCart addShop) {
        // Announces a cart change as a plain string event on the default EventBus, for any
        // subscriber listening for that string.
        EventBus.getDefault().post("购物车");
    }
    @Override
    public void postAddShopCartFail(String errorMsg) {
        ToastUtils.showToast(this.mContext, errorMsg);
    }
    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }




    @Override
    public int getLayoutResId() {
        return R.layout.fragment_jiongjia;
    }

    /**
     * Left empty, so these callbacks have no effect on this screen.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the attachView status bar setup again each time the fragment is shown after
        // being hidden.
        if (!hidden && mImmersionBar != null)
            mImmersionBar.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the status bar setup made in attachView, and is skipped if it was never
        // created.
        if (mImmersionBar != null)
            mImmersionBar.destroy();

    }

    @OnClick(R.id.iv_toobar_right)
    public void onViewClicked() {
        // Opens the search screen only when the network is available; otherwise a no-network toast
        // shows.
        Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
        if (NetworkUtils.isAvailable(getActivity())) {
            startActivity(intent);
        } else {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_net));
        }
    }



    /**
     * These empty overrides leave cart-list and delete results unused on this screen.
     */
    @Override
    public void postShopCartSuccess(ShopCart shopCart) {

    }


    @Override
    public void postShopCartFail(String errorMsg) {

    }

    @Override
    public void postDeleteSuccess(AddShopCart addShopCart) {

    }

    @Override
    public void postDeleteFail(String errorMsg) {

    }

}
