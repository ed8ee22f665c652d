/*
 * Shows a "new try" page for the current shop: one featured product in a header and a 3-column
 * grid of goods below it, with a button that adds the featured product to the cart. initDatas
 * reads the shop id from SharedPreferences, asks NewTryPersenter to load the page and builds the
 * grid adapter with no data yet. postNewTrySuccess then fills the header, keeps the featured
 * product in goodBean and passes the goods list to the adapter. onResume reloads the login token
 * on every resume, and the cart and add clicks check it: an empty token sends the user to login
 * instead. A successful add draws a count badge over the toolbar cart icon.
 */
package com.velmevan.jiongjia.ui.home;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.home.AddShopCartContract;
import com.velmevan.jiongjia.contract.home.NewTryContract;
import com.velmevan.jiongjia.presenter.home.AddShopCartPersenter;
import com.velmevan.jiongjia.presenter.home.NewTryPersenter;
import com.velmevan.jiongjia.ui.shopcart.ShopCartActivity;
import com.velmevan.jiongjia.utils.AddCartAnimation;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.library.bean.home.GoodPageListBean;
import com.velmevan.library.bean.home.NewTry;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.utils.CornerTransform;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.List;

public class NewProductsActivity extends BaseActivity implements NewTryContract.View, AddShopCartContract.View {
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
    @BindView(R.id.rl_title2)
    RelativeLayout mRlTitle2;
    @BindView(R.id.tv_good_title)
    TextView mTvGoodTitle;
    @BindView(R.id.tv_good_context)
    TextView mTvGoodContext;
    @BindView(R.id.tv_good_price)
    TextView mTvGoodPrice;
    @BindView(R.id.tv_good_original_price)
    TextView mTvGoodOriginalPrice;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.img_good)
    ImageView mImgGood;
    @BindView(R.id.rl_goods_list)
    RelativeLayout mRlGoodsList;
    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.line_bg)
    LinearLayout mLineBg;
    /**
     * Shared by every grid cell, so it is built once in initDatas with a 6f radius and a corner
     * mask rather than once per bind.
     */
    private CornerTransform mTransformation;
    private BaseRecyclerAdapter<GoodPageListBean> rvAdapter;
    /**
     * Null until postNewTrySuccess runs. It is the same list the adapter shows, so item-click
     * positions index straight into it.
     */
    private List<GoodPageListBean> mGoodPageListBeans;
    private String mShopId;
    /**
     * Featured product from the last successful load. While it is null the add button does
     * nothing.
     */
    private GoodPageListBean goodBean;
    /**
     * An empty string means the user is not logged in. It is read in onResume, so a login finished
     * on another screen takes effect on return.
     */
    private String mToken;
    private AddShopCartPersenter mAddShopCartPersenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_products;
    }

    @Override
    public void initDatas() {
        mIvToobarRight.setImageResource(R.mipmap.fenlei_gwc);
        mIvToobarRight.setVisibility(View.VISIBLE);
        // Falls back to "12" when no shop id is stored. Long.valueOf throws NumberFormatException
        // if the stored value is not numeric.
        mShopId = (String) SPUtils.get(mContext, "shopId", "12");
        NewTryPersenter mNewTryPersenter = new NewTryPersenter();
        // The view is attached before the request is sent, so the presenter can deliver
        // postNewTrySuccess or postNewTryFail back to this activity.
        mNewTryPersenter.attachView(this);
        mNewTryPersenter.postNewTry(Long.valueOf(mShopId));
        mAddShopCartPersenter = new AddShopCartPersenter();
        mAddShopCartPersenter.attachView(this);
        // Paint.setFlags replaces the whole flag set rather than OR-ing into it; this turns on
        // strike-through for the original price.
        mTvGoodOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTransformation = new CornerTransform(mContext, 6f);
        mTransformation.setExceptCorner(false, false, true, true);
        // mGoodPageListBeans is still null at this point; the rows arrive later through setData in
        // postNewTrySuccess.
        rvAdapter = new BaseRecyclerAdapter<GoodPageListBean>(mContext, mGoodPageListBeans, R.layout.layout_practice) {
            @Override
            protected void convert(BaseViewHolder holder, GoodPageListBean bean) {
                holder.setText(R.id.tv_title_all, bean.getName());
                holder.setText(R.id.tv_price_all, bean.getPriceStr());
                // The unit follows the price after a slash, so a unit of "box" is shown as "/box".
                holder.setText(R.id.tv_company_all, "/" + bean.getUnitStr());
                ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.iv_all);
                // The image is center-cropped first and then the corner transform is applied. The
                // same drawable is used as the placeholder and as the error image.
                Glide.with(mContext).load(bean.getImageUrl()).bitmapTransform(new CenterCrop(mContext), mTransformation).error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb).into(imageView);
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mMRecyclerView.setLayoutManager(gridLayoutManager);
        mMRecyclerView.setAdapter(rvAdapter);
        rvAdapter.openLoadAnimation(false);
        rvAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 0 opens GoodsDetailsActivity and any other type opens FoodDetailActivity.
                // Both pass the id as a string extra and only start when the network is available;
                // otherwise a toast is shown.
                if (mGoodPageListBeans.get(position).getType() == 0) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", "" + mGoodPageListBeans.get(position).getId());
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", "" + mGoodPageListBeans.get(position).getId());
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
    protected void onResume() {
        super.onResume();
        mToken = (String) SPUtils.get(mContext, "token", "");
    }


    /**
     * Adds a new DotView badge to the given container, aligned to the right edge of the view with
     * the given id. COMPLEX_UNIT_PX leaves the x7 dimension unchanged, so width equals x7 in
     * pixels. For counts above 99 the badge wraps its text and is 2×width tall; otherwise its
     * width is fixed at 2×width.
     */
    private void initUnReadMessageViews(RelativeLayout mineBage, int unReadNum, int id) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams mHomeParam;
        if (unReadNum > 99) {
            mHomeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, width * 2);
        } else {
            mHomeParam = new RelativeLayout.LayoutParams(width * 2, 0);
        }
        mHomeParam.addRule(RelativeLayout.ALIGN_RIGHT, id);// 锚点view
        DotView mineMsg = new DotView(this);
        mineMsg.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
        mineMsg.setTextColor(getResources().getColor(R.color.white));
        mineMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
        mineMsg.setGravity(Gravity.CENTER);
        mineBage.addView(mineMsg, mHomeParam);
        mineMsg.setUnReadCount(unReadNum);
    }

    @Override
    public void postNewTrySuccess(NewTry newTry) {
        // Kept so the add button knows which product to send.
        goodBean = newTry.getRecommendGoodsDTO();
        Glide.with(mContext).load(newTry.getRecommendGoodsDTO().getImageUrl()).bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb).into(mImgGood);
        mTvToobarTitle.setText(newTry.getTitle());
        mTvGoodTitle.setText(newTry.getRecommendGoodsDTO().getName());
        mTvGoodContext.setText(newTry.getRecommendGoodsDTO().getAdvertise());
        mTvGoodPrice.setText(newTry.getRecommendGoodsDTO().getPriceStr());
        mTvGoodOriginalPrice.setText(newTry.getRecommendGoodsDTO().getOriginalPriceStr());
        mGoodPageListBeans = newTry.getGoodsList();
        // The adapter and the item-click listener now share this list.
        rvAdapter.setData(mGoodPageListBeans);
        Glide.with(mContext).load(newTry.getBackgroundImage()).bitmapTransform(new CenterCrop(mContext)).into(mImgBg);
    }

    @Override
    public void postNewTryFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postAddShopCartSuccess(AddShopCart addShopCart) {
        // getNum is parsed as an int (a non-numeric value throws) and shown as a badge over the
        // cart icon inside mRlTitle2.
        initUnReadMessageViews(mRlTitle2, Integer.valueOf(addShopCart.getNum()), R.id.iv_toobar_right);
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
    public void configViews() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Receives clicks for the back, cart and add views from the binding class.
     */
    @OnClick({R.id.iv_add, R.id.iv_back, R.id.iv_toobar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_toobar_right:
                // mToken is set in onResume, so it is non-null by the time a click arrives. An
                // empty token goes to login.
                if (!mToken.equals("")) {
                    Intent intent = new Intent(mContext, ShopCartActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;
            case R.id.iv_add:
                if (!mToken.equals("")) {
                    // Ignores the click while the featured product has not loaded yet.
                    if (goodBean == null) {
                        break;
                    }
                    // The fly-to-cart animation runs right away, without waiting for the add
                    // request to finish.
                    AddCartAnimation.AddToCart(mIvAdd,mIvToobarRight,mContext,mRlGoodsList,1);
                    // Sends the featured product's id, the "ADD" action, the shop id and the
                    // product type as a string.
                    mAddShopCartPersenter.postAddShopCart(Long.valueOf(goodBean.getId()), "ADD", Long.valueOf(mShopId), goodBean.getType() + "");
                }else {
                    goLogin();
                }
                break;
        }
    }
}
