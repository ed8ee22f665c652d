/*
 * Shows a promotional page for the shop id stored in preferences. initDatas reads that id, asks a
 * PracticePersenter for the page content and sets up a three-column goods grid.
 * postOpenPartySuccess then fills the three category buttons, the featured good, the grid and the
 * background, rules and instruction views. It also stores the category ids and names and the
 * featured good's id and type, which onViewClicked later reads to route taps to detail, category
 * or cart screens. The login token is re-read on each onResume and decides whether cart and buy
 * taps go ahead or open login. A successful add-to-cart callback places a count badge beside the
 * toolbar cart icon.
 */
package com.velmevan.jiongjia.ui.home;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.velmevan.jiongjia.contract.home.PracticeContract;
import com.velmevan.jiongjia.presenter.home.AddShopCartPersenter;
import com.velmevan.jiongjia.presenter.home.PracticePersenter;
import com.velmevan.jiongjia.ui.classification.ClassificationActivity;
import com.velmevan.jiongjia.ui.shopcart.ShopCartActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.library.bean.home.GoodPageListBean;
import com.velmevan.library.bean.home.OpeningParty;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.utils.CornerTransform;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.List;

/**
 * Implements both view contracts, so the page presenter and the add-to-cart presenter each call
 * back into this same activity.
 */
public class PracticeActivity extends BaseActivity implements PracticeContract.View, AddShopCartContract.View {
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

    @BindView(R.id.tv_good_title)
    TextView mTvGoodTitle;
    @BindView(R.id.tv_good_price)
    TextView mTvGoodPrice;
    @BindView(R.id.tv_good_original_price)
    TextView mTvGoodOriginalPrice;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.tv_lable_all)
    TextView mTvLableAll;
    @BindView(R.id.tv_rush_to_buy)
    TextView mTvRushToBuy;
    @BindView(R.id.img_good)
    ImageView mImgGood;
    @BindView(R.id.img1)
    ImageView mImg1;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.img3)
    ImageView mImg3;
    @BindView(R.id.tv_title3)
    TextView mTvTitle3;
    @BindView(R.id.rl_title2)
    RelativeLayout mRlTitle2;
    @BindView(R.id.line_good)
    LinearLayout mLineGood;
    @BindView(R.id.line_1)
    LinearLayout mLine1;
    @BindView(R.id.line_2)
    LinearLayout mLine2;
    @BindView(R.id.line_3)
    LinearLayout mLine3;
    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.tv_instruction)
    TextView mTvInstruction;
    @BindView(R.id.img_rules)
    ImageView mImgRules;

    /**
     * Grid adapter; it is created empty and gets its rows later through setData in
     * postOpenPartySuccess.
     */
    private BaseRecyclerAdapter<GoodPageListBean> rvAdapter;
    /**
     * Read from preferences under "shopId" with "" as default, and parsed with Long.valueOf for
     * both requests, so it must hold a numeric string.
     */
    private String mShopId;
    /**
     * An empty string means no login; cart and buy taps test it before doing anything.
     */
    private String mToken;
    /**
     * Category ids and titles for the three buttons, set in postOpenPartySuccess; before that
     * callback they are 0 and null, and those are the values a category tap would send.
     */
    private int mIdOne;
    private int mIdSecond;
    private int mIdThird;
    private String mNameOne;
    private String mNameSecond;
    private String mNameThird;
    /**
     * Featured good's id and type, set only when the response carries a recommended good; type 0
     * opens GoodsDetailsActivity, any other value opens FoodDetailActivity.
     */
    private int id;
    private int type;
    /**
     * One transformation instance shared by every grid cell's image load.
     */
    private CornerTransform mTransformation;

    private AddShopCartPersenter mAddShopCartPersenter;
    /**
     * The same list is handed to the adapter and indexed by the grid click listener, so positions
     * in both refer to the same goods.
     */
    private List<GoodPageListBean> mGoodPageListBeans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice;
    }

    @Override
    public void configViews() {

    }

    /**
     * Order matters here: each presenter is attached before it is used, so its callbacks can reach
     * this activity, and the adapter exists before the page response can call setData on it.
     */
    @Override
    public void initDatas() {
        mIvToobarRight.setImageResource(R.mipmap.fenlei_gwc);
        mIvToobarRight.setVisibility(View.VISIBLE);
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
        PracticePersenter persenter = new PracticePersenter();
        persenter.attachView(this);
        // The request goes out before the grid is set up, and its result arrives through
        // postOpenPartySuccess or postOpenPartyFail.
        persenter.postOpenParty(Long.valueOf(mShopId));

        mAddShopCartPersenter = new AddShopCartPersenter();
        mAddShopCartPersenter.attachView(this);

        // Draws the original price crossed out, next to the current price.
        mTvGoodOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mTransformation = new CornerTransform(mContext, 6f);
        mTransformation.setExceptCorner(false, false, true, true);


        // mGoodPageListBeans is still null at this point; the real list arrives through
        // rvAdapter.setData once the page loads.
        rvAdapter = new BaseRecyclerAdapter<GoodPageListBean>(mContext, mGoodPageListBeans, R.layout.layout_practice) {
            @Override
            protected void convert(BaseViewHolder holder, GoodPageListBean item) {
                holder.setText(R.id.tv_title_all, item.getName());
                holder.setText(R.id.tv_price_all, item.getPriceStr());
                // Prefixes the unit with a slash, so a unit "box" shows as "/box" after the price.
                holder.setText(R.id.tv_company_all, "/" + item.getUnitStr());

                ImageView img = (ImageView) holder.getConvertView().findViewById(R.id.iv_all);
                // Crops to center first and then applies the shared corner transform; the same
                // default image serves as placeholder while loading and as fallback on error.
                Glide.with(mContext).load(item.getImageUrl()).bitmapTransform(new CenterCrop(mContext), mTransformation).error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb).into(img);
            }
        };
        //设置布局管理器
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // Three columns, so positions 0 to 2 fill the first row and position 3 starts the second.
        mMRecyclerView.setLayoutManager(manager);
        //设置Adapter
        mMRecyclerView.setAdapter(rvAdapter);
        //第一次加载动画是否变透明
        rvAdapter.openLoadAnimation(false);

        // The tapped position indexes mGoodPageListBeans; a good of type 0 opens
        // GoodsDetailsActivity, any other type opens FoodDetailActivity, and either way the screen
        // starts only when the network is available, else a no-network toast shows.
        rvAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mGoodPageListBeans.get(position).getType() == 0) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // The id is passed as a string extra, so an id of 42 arrives as "42".
                    intent.putExtra("id", mGoodPageListBeans.get(position).getId() + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", mGoodPageListBeans.get(position).getId() + "");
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
        // Re-read on every resume, so a token saved after the login screen takes effect when the
        // user comes back.
        mToken = (String) SPUtils.get(mContext, "token", "");
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Fills every part of the page from one response and keeps the ids, names and type that later
     * taps rely on.
     */
    @Override
    public void postOpenPartySuccess(OpeningParty openingParty) {

        Glide.with(mContext).load(openingParty.getBtnOneUrl()).bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).error(R.mipmap.mr_zrzxtx).placeholder(R.mipmap.mr_zrzxtx).into(mImg1);
        mTvTitle1.setText(openingParty.getBtnOneTitle());
        Glide.with(mContext).load(openingParty.getBtnSecondUrl()).bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).error(R.mipmap.mr_zrzxtx).placeholder(R.mipmap.mr_zrzxtx).into(mImg2);
        mTvTitle2.setText(openingParty.getBtnSecondTitle());
        Glide.with(mContext).load(openingParty.getBtnThirdUrl()).bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).error(R.mipmap.mr_zrzxtx).placeholder(R.mipmap.mr_zrzxtx).into(mImg3);
        mTvTitle3.setText(openingParty.getBtnThirdTitle());
        // Kept in fields because onViewClicked needs them for the category taps, after this
        // callback has returned.
        mIdOne = openingParty.getBtnOneId();
        mNameOne = openingParty.getBtnOneTitle();
        mIdSecond = openingParty.getBtnSecondId();
        mNameSecond = openingParty.getBtnSecondTitle();
        mIdThird = openingParty.getBtnThirdId();
        mNameThird = openingParty.getBtnThirdTitle();
        // The whole featured block, including the toolbar title, is set only when a recommended
        // good is present; otherwise those views and the id and type fields keep their previous
        // values.
        if (openingParty.getRecommendGoodsDTO() != null) {
            Glide.with(mContext).load(openingParty.getRecommendGoodsDTO().getImageUrl()).bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb).into(mImgGood);
            mTvToobarTitle.setText(openingParty.getTitle());
            mTvGoodTitle.setText(openingParty.getRecommendGoodsDTO().getName());

            // A null label hides the tag view; any non-null label, even an empty one, shows it.
            if (openingParty.getRecommendGoodsDTO().getLabel() != null) {
                mTvLableAll.setVisibility(View.VISIBLE);
                mTvLableAll.setText(openingParty.getRecommendGoodsDTO().getLabel());
            } else {
                mTvLableAll.setVisibility(View.GONE);
            }
            mTvGoodPrice.setText(openingParty.getRecommendGoodsDTO().getPriceStr());
            mTvGoodOriginalPrice.setText(openingParty.getRecommendGoodsDTO().getOriginalPriceStr());
            // Stored for the buy and featured-detail taps, which send them with the request or the
            // intent.
            type = openingParty.getRecommendGoodsDTO().getType();
            id = openingParty.getRecommendGoodsDTO().getId();
        }

        // Replaces the field so that the click listener indexes the same list the adapter now
        // shows.
        mGoodPageListBeans = openingParty.getGoodsList();
        rvAdapter.setData(mGoodPageListBeans);

        // Background and rules images are center-cropped with no placeholder or error image.
        Glide.with(mContext).load(openingParty.getBackgroundImage()).bitmapTransform(new CenterCrop(mContext)).into(mImgBg);
        Glide.with(mContext).load(openingParty.getRules()).bitmapTransform(new CenterCrop(mContext)).into(mImgRules);
        mTvInstruction.setText(openingParty.getInstruction());

    }

    /**
     * 添加
     *
     * @param anchorId   未读的布局ID
     * @param unReadSize 未读的个数
     */
    private void initUnReadMessageViews(RelativeLayout relativeLayout, int unReadSize, int anchorId) {
        // Builds a red badge showing unReadSize and adds it to relativeLayout, with its right edge
        // aligned to the view anchorId.
        RelativeLayout.LayoutParams params;
        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so circleSize is the
        // x7 dimension in pixels, cut to an int.
        int circleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
        // Above 99 the badge wraps its width and is 2 × circleSize tall; otherwise it is 2 ×
        // circleSize wide with a height of 0; for example, circleSize 7 gives a 14-pixel width.
        if (unReadSize > 99) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, circleSize * 2);
        } else {
            params = new RelativeLayout.LayoutParams(circleSize * 2, 0);
        }
        // RelativeLayout rules refer to sibling views, so anchorId must be a child of
        // relativeLayout for the alignment to apply.
        params.addRule(RelativeLayout.ALIGN_RIGHT, anchorId);
        DotView textView = new DotView(this);
        Drawable drawableRedBg = getResources().getDrawable(R.drawable.circle_ff5630);
        textView.setBackground(drawableRedBg);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
        textView.setGravity(Gravity.CENTER);
        // Each call adds one more DotView to relativeLayout; the count is set after the view is
        // attached.
        relativeLayout.addView(textView, params);
        textView.setUnReadCount(unReadSize);
    }

    @Override
    public void postOpenPartyFail(String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public void postAddShopCartSuccess(AddShopCart addShopCart) {
        // Shows the cart count returned by the server as a badge inside mRlTitle2, aligned to the
        // toolbar cart icon.
        initUnReadMessageViews(mRlTitle2, Integer.valueOf(addShopCart.getNum()), R.id.iv_toobar_right);
    }

    @Override
    public void postAddShopCartFail(String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    /**
     * Routes taps by view id; the category and featured taps use the fields filled in
     * postOpenPartySuccess, and the cart and buy taps use mToken.
     */
    @OnClick({R.id.iv_back, R.id.iv_toobar_right, R.id.tv_rush_to_buy, R.id.line_good, R.id.line_1, R.id.line_2, R.id.line_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //购物车
            case R.id.iv_toobar_right:
                // The cart opens only with a non-empty token and an available network; with no
                // token the login screen opens instead.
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
            //立即购买
            case R.id.tv_rush_to_buy:
                // Adds the featured good through the presenter with the action "ADD", the shop id
                // and its type as a string; id and type are 0 if no featured good has been loaded.
                if (mToken.equals("")) {
                    goLogin();
                } else {
                    mAddShopCartPersenter.postAddShopCart(Long.valueOf(id), "ADD", Long.valueOf(mShopId), type + "");
                }
                break;
            //新品推荐详情
            case R.id.line_good:
                // Same type rule as the grid: 0 opens GoodsDetailsActivity, anything else opens
                // FoodDetailActivity, with the id as a string extra.
                if (type == 0) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", id + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", id + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }
                break;
            //左边分类
            case R.id.line_1:
                // Each category button passes its stored id as a string and its title to
                // ClassificationActivity; for example, an id of 5 is sent as "5".
                Intent intent1 = new Intent(mContext, ClassificationActivity.class);
                intent1.putExtra("classificationId", mIdOne + "");
                intent1.putExtra("classificationName", mNameOne);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent1);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
            //中间分类
            case R.id.line_2:
                Intent intent2 = new Intent(mContext, ClassificationActivity.class);
                intent2.putExtra("classificationId", mIdSecond + "");
                intent2.putExtra("classificationName", mNameSecond);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent2);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
            //右边分类
            case R.id.line_3:
                Intent intent3 = new Intent(mContext, ClassificationActivity.class);
                intent3.putExtra("classificationId", mIdThird + "");
                intent3.putExtra("classificationName", mNameThird);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent3);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);
    }
}
