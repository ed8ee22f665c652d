/*
 * Shows one food item. initDatas reads the shop id from shared preferences and the item id from
 * the launching intent. configViews creates the presenters, sends the detail request and sets up
 * four list adapters, and postFoodDetailSuccess then fills the image pager, the comment,
 * ingredient and detail-image lists, and picks a price label. configViews turns both ids into Long
 * values, so initDatas has to run before it. The login token is read again in each onResume, and
 * onViewClicked uses it to choose between adding to the cart, opening the cart screen or sending
 * the user to login; a successful add ends in postAddShopCartSuccess, which puts a count badge on
 * the title bar.
 */
package com.velmevan.jiongjia.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.adapter.ImgDetailPagerAdapter;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.home.AddShopCartContract;
import com.velmevan.jiongjia.contract.home.FoodDetailContract;
import com.velmevan.jiongjia.presenter.home.AddShopCartPersenter;
import com.velmevan.jiongjia.presenter.home.FoodDetailPersenter;
import com.velmevan.jiongjia.ui.activity.utils.dao.DaoBuild;
import com.velmevan.jiongjia.ui.activity.utils.dao.DaoTimeUtils;
import com.velmevan.jiongjia.ui.activity.utils.dao.OnDaoListener;
import com.velmevan.jiongjia.ui.shopcart.ShopCartActivity;
import com.velmevan.jiongjia.utils.AddCartAnimation;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.jiongjia.view.HackyViewPager;
import com.velmevan.jiongjia.view.MyListView;
import com.velmevan.library.bean.home.FoodDetail;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.GlideCircleTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FoodDetailActivity extends BaseActivity implements FoodDetailContract.View, AddShopCartContract.View {
    @BindView(R.id.viewpager)
    HackyViewPager mViewpager;
    @BindView(R.id.tv_viewpager)
    TextView mTvViewpager;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_food)
    MyListView mLvFood;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.lv_comment)
    MyListView mLvComment;
    @BindView(R.id.tv_more_comment)
    TextView mTvMoreComment;
    @BindView(R.id.line_more_comment)
    LinearLayout mLineMoreComment;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.auxiliaryMaterialPrice)
    TextView mAuxiliaryMaterialPrice;
    @BindView(R.id.processPrice)
    TextView mProcessPrice;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.rl_title2)
    RelativeLayout mRlTitle2;
    @BindView(R.id.tv_shopcart)
    TextView mTvShopcart;
    @BindView(R.id.line_comment)
    LinearLayout mLineComment;
    @BindView(R.id.rl_add)
    RelativeLayout mRlAdd;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.lv_cailiao)
    MyListView lv_cailiao;
    @BindView(R.id.lv_img)
    MyListView mLvImg;
    @BindView(R.id.layout_label)
    LinearLayout layout_label;
    @BindView(R.id.tv_titles)
    TextView tv_titles;
    @BindView(R.id.layout_other)
    LinearLayout layout_other;
    @BindView(R.id.tv_tab_price)
    TextView tv_tab_price;
    @BindView(R.id.tv_tab_unitStr)
    TextView tv_tab_unitStr;
    @BindView(R.id.layout_xianshi)
    RelativeLayout layout_xianshi;


    /**
     * Image URLs for the top pager. postFoodDetailSuccess replaces the whole list, and the page
     * listener reads its size for the "n/total" indicator.
     */
    private List<String> img = new ArrayList<>();
    private ImgDetailPagerAdapter imgAdapter;
    private DaoBuild daoBuild;

    /**
     * Both adapters use the same row layout. foosAdapter gets the food list from the response, and
     * cailiaoAdapter gets a single row built from the auxiliary-material price.
     */
    private CommonAdapter<FoodDetail.FoodListBean> foosAdapter, cailiaoAdapter;
    private CommonAdapter<FoodDetail.GoodsEvaluationListBean> commentAdapter;
    /**
     * Declared with a raw type, but it is built as a CommonAdapter<String> holding detail image
     * URLs.
     */
    private CommonAdapter mImgAdapter;
    /**
     * Whether the comment list is expanded; each tap on line_more_comment flips it.
     */
    private boolean isOpen = false;
    /**
     * The full comment list from the last response. The comment adapter is given either all of it
     * or only its first entry.
     */
    private List<FoodDetail.GoodsEvaluationListBean> mCommentList = new ArrayList<>();
    private FoodDetailPersenter mPersenter;
    private AddShopCartPersenter mAddShopCartPersenter;
    /**
     * An empty string means the user is not logged in, because SPUtils is read with "" as the
     * default. The value is refreshed in onResume.
     */
    private String mToken;
    private ImmersionBar mImmersionBar;
    private String mId;
    /**
     * Both ids are kept as strings and converted with Long.valueOf each time a request is sent.
     */
    private String mShopId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        // Any ImmersionBar held for this activity is destroyed first, then a new one is built with
        // light status-bar text.
        ImmersionBar.with(this).destroy();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).init();
        // Falls back to "" when no shop id has been saved.
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
        mId = getIntent().getStringExtra("id");
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so page 0 of 5 images reads "1/5". img.size() is read
                // when the page is selected, so it follows the list set by postFoodDetailSuccess.
                mTvViewpager.setText((position + 1) + "/" + img.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewpager.setCurrentItem(0);
    }

    @Override
    public void configViews() {
        // postFoodDetailSuccess calls setData on the adapters created below, so they must exist by
        // the time the response is delivered.
        mPersenter = new FoodDetailPersenter();
        mPersenter.attachView(this);
        mPersenter.postFoodDetail(Long.valueOf(mShopId), Long.valueOf(mId));
        mAddShopCartPersenter = new AddShopCartPersenter();
        mAddShopCartPersenter.attachView(this);
        //顾客评论
        commentAdapter = new CommonAdapter<FoodDetail.GoodsEvaluationListBean>(mContext, R.layout.layout_comment) {
            @Override
            public void convert(ViewHolder holder, FoodDetail.GoodsEvaluationListBean o, int position) {
                super.convert(holder, o, position);
                holder.setText(R.id.tv_nikename, o.getNickName());
                holder.setText(R.id.tv_createTime, o.getCreateTimeStr());
                holder.setText(R.id.tv_message, o.getMessage());
                TextView textReport = holder.getConvertView().findViewById(R.id.tv_replayMessage);
                // The reply line is shown only for a non-empty reply and hidden otherwise, so a
                // recycled row never keeps the reply of an earlier comment.
                if (!o.getReplayMessage().equals("")) {
                    textReport.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_replayMessage, o.getReplayMessage());
                } else {
                    textReport.setVisibility(View.GONE);
                }
                ImageView imageView = holder.getConvertView().findViewById(R.id.img_head);
                // The avatar is center-cropped and then cut to a circle. The same default image
                // covers both loading and load failure.
                Glide.with(mContext).load(o.getHeadImgUrl())
                        .bitmapTransform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                        .error(R.mipmap.mr_zrzxtx).placeholder(R.mipmap.mr_zrzxtx).into(imageView);
            }
        };
        mLvComment.setAdapter(commentAdapter);
        //商品原料
        foosAdapter = new CommonAdapter<FoodDetail.FoodListBean>(mContext, R.layout.layout_food_lv) {
            @Override
            public void convert(ViewHolder holder, FoodDetail.FoodListBean o, int position) {
                super.convert(holder, o, position);
                holder.setText(R.id.tv_food_stuff, o.getName());
                holder.setText(R.id.tv_food_weight, o.getNetContentStr());
                holder.setText(R.id.tv_food_price, o.getPriceStr());
            }
        };
        mLvFood.setAdapter(foosAdapter);
        // Uses the same row layout and fields as foosAdapter. It receives the one-row list built
        // in postFoodDetailSuccess.
        cailiaoAdapter = new CommonAdapter<FoodDetail.FoodListBean>(mContext, R.layout.layout_food_lv) {
            @Override
            public void convert(ViewHolder holder, FoodDetail.FoodListBean o, int position) {
                super.convert(holder, o, position);
                holder.setText(R.id.tv_food_stuff, o.getName());
                holder.setText(R.id.tv_food_weight, o.getNetContentStr());
                holder.setText(R.id.tv_food_price, o.getPriceStr());
            }
        };
        lv_cailiao.setAdapter(cailiaoAdapter);

        //商品图片
        mImgAdapter = new CommonAdapter<String>(mContext, R.layout.layout_img) {
            @Override
            public void convert(ViewHolder holder, String o, int position) {
                ImageView imageView = holder.getConvertView().findViewById(R.id.img_good_detail);
                Glide.with(mContext).load(o).bitmapTransform(new CenterCrop(mContext))
                        .error(R.mipmap.mr_sp).placeholder(R.mipmap.mr_sp).into(imageView);
            }
        };
        mLvImg.setAdapter(mImgAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than once at creation, so a login made on another screen is picked up
        // when the user comes back.
        mToken = (String) SPUtils.get(mContext, "token", "");
    }

    /**
     * Adds a new DotView badge showing unReadCount, right-aligned with the view topRightId inside
     * layout; each call adds one more view and none is removed here. xy is the x7 dimension in
     * pixels, since COMPLEX_UNIT_PX leaves the value as it is and the cast drops the fraction.
     * Counts above 99 get wrap-content width and a height of 2*xy; other counts get a width of
     * 2*xy and a height of 0. For example, an x7 of 7.6px gives xy 7 and a width of 14px.
     */
    private void initUnReadMessageViews(RelativeLayout layout, int unReadCount, int topRightId) {
        DotView num_tv;
        RelativeLayout.LayoutParams numParams = null;
        int xy = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
        if (unReadCount > 99) {
            numParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 2 * xy);
        } else {
            numParams = new RelativeLayout.LayoutParams(2 * xy, 0);
        }
        numParams.addRule(RelativeLayout.ALIGN_RIGHT, topRightId);
        num_tv = new DotView(FoodDetailActivity.this);
        num_tv.setBackground(getResources().getDrawable(R.drawable.frame_20_ff5630));
        num_tv.setTextColor(getResources().getColor(R.color.white));
        num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
        num_tv.setGravity(Gravity.CENTER);
        layout.addView(num_tv, numParams);
        num_tv.setUnReadCount(unReadCount);
    }

    @Override
    public void postAddShopCartSuccess(AddShopCart addShopCart) {
        // The count arrives as a string, and Integer.valueOf turns it into the badge number.
        initUnReadMessageViews(mRlTitle2, Integer.valueOf(addShopCart.getNum()), R.id.iv_toobar_right);
    }

    @Override
    public void postAddShopCartFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void postFoodDetailSuccess(FoodDetail foodDetail) {
        // The pager and indicator are reset to the first page, so three images read "1/3".
        img = foodDetail.getImagesList();
        imgAdapter = new ImgDetailPagerAdapter(mContext, img);
        mViewpager.setAdapter(imgAdapter);
        imgAdapter.notifyDataSetChanged();
        mTvViewpager.setText("1/" + img.size());
        mCommentList = foodDetail.getGoodsEvaluationList();
        // The collapsed state shows only the first comment, and the whole block is hidden when
        // there are none. isOpen is not reset here, so the toggle keeps its previous state.
        if (mCommentList.size() > 0) {
            commentAdapter.setData(mCommentList.subList(0, 1));
            mLineComment.setVisibility(View.VISIBLE);
        } else {
            mLineComment.setVisibility(View.GONE);
        }
        mTvTitle.setText(foodDetail.getName());
        mProcessPrice.setText(foodDetail.getProcessPriceStr());
        //所属蔬菜
        mTvTitle.setText(foodDetail.getName());
        //配菜
        foosAdapter.setData(foodDetail.getFoodList());
        //商品原料
        List<FoodDetail.FoodListBean> cailiaoList = new ArrayList<>();
        // The auxiliary-material price is shown as one extra ingredient row by copying its name,
        // weight and price into a new FoodListBean.
        FoodDetail.AuxiliaryMaterialPriceStrBean auxiliaryMaterialPrice = foodDetail.getAuxiliaryMaterialPriceStrX();
        FoodDetail.FoodListBean foodListBean = new FoodDetail.FoodListBean();
        foodListBean.setName(auxiliaryMaterialPrice.getNameX());
        foodListBean.setNetContentStr(auxiliaryMaterialPrice.getWeight());
        foodListBean.setPriceStr(auxiliaryMaterialPrice.getPrice());
        cailiaoList.add(foodListBean);
        cailiaoAdapter.setData(cailiaoList);

        // stop() is called on the DaoBuild before the activity type below decides whether startDao
        // is called again.
        daoBuild = DaoTimeUtils.init(this).stop();
        // An empty new-user price is replaced by "-1", so the check below needs only one
        // comparison to reject it.
        String newPriceStr = TextUtils.isEmpty(foodDetail.getNewuserPrice()) ? "-1" : foodDetail.getNewuserPrice();

        // Both activity panels start hidden, and each branch below shows only the ones it needs.
        layout_xianshi.setVisibility(View.GONE);
        layout_other.setVisibility(View.GONE);

        // For a new user with a price, the label and the price panel are shown, and both the main
        // and the tab price use the new-user price; the activity type is not read in this branch.
        if (foodDetail.getIsNewUser() == 100 && !newPriceStr.equals("-1")) { //如果是新人，则优先新人
            layout_label.setVisibility(View.VISIBLE);
            layout_label.setBackground(getResources().getDrawable(R.mipmap.newpeople_bg));
            mTvPrice.setText(foodDetail.getNewuserPrice());
            tv_titles.setText("新人");
            layout_other.setVisibility(View.VISIBLE);
            tv_tab_price.setText(foodDetail.getNewuserPrice());
        } else {
            // In every other case the main price is the food total amount, and the label uses the
            // details_labels background.
            layout_label.setBackground(getResources().getDrawable(R.mipmap.details_labels));
            mTvPrice.setText(foodDetail.getFoodTotalAmountStr());
            /**
             * 具体的活动
             * 0 无活动正常
             * <p>
             * 活动逻辑
             * 1、折扣(八折)
             * 2、限时购(倒计时处理)
             * 前面的是开始时间，后面的是结束时间
             */
            int type = Integer.parseInt(TextUtils.isEmpty(foodDetail.getActivityType()) ? "0" : foodDetail.getActivityType());
            //折扣率
            if (type == 1) {
                layout_label.setVisibility(View.VISIBLE);
                layout_other.setVisibility(View.VISIBLE);
                // The activity value is a fraction. Multiplying by ten and keeping one decimal
                // gives the label, so "0.8" becomes 8.0 and then "8.0折".
                double data = Double.parseDouble(foodDetail.getActivityValue()) * 10;
                String result = String.format("%.1f", data);
                //折扣
                tv_titles.setText(result + "折");
                //折扣价格
                tv_tab_price.setText(foodDetail.getFoodTotalAmountStr());
            } else if (type == 2) { //限时购
                layout_label.setVisibility(View.VISIBLE);
                layout_xianshi.setVisibility(View.VISIBLE);
                // The countdown starts only when the value splits into exactly two comma parts;
                // otherwise the panel is shown with no countdown. Both listener callbacks do
                // nothing.
                String[] data = foodDetail.getActivityValue().split(",");
                if (data.length == 2) {
                    daoBuild.setOnDaoListener(new OnDaoListener() {
                        @Override
                        public void onDaoSuccess() {

                        }

                        @Override
                        public void onDaoIng() {

                        }
                    }).startDao(data[0], data[1]);
                }
            } else {
                // Type 0 and any other unmatched type hide the label and both panels.
                layout_label.setVisibility(View.GONE);
                layout_xianshi.setVisibility(View.GONE);
                layout_other.setVisibility(View.GONE);
            }

        }
        //商品图片
        List<String> imgList = foodDetail.getDetailImageList() == null ? new ArrayList<String>() : foodDetail.getDetailImageList();
        // A null detail image list is replaced with an empty one before setData.
        mImgAdapter.setData(imgList);
    }

    @Override
    public void postFoodDetailFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @OnClick({R.id.tv_shopcart, R.id.line_more_comment, R.id.iv_toobar_right, R.id.iv_back})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_shopcart:
                // A user who is not logged in is sent to login. Otherwise the add-to-cart
                // animation plays and a request goes out with the item id, the action "ADD", the
                // shop id and the value "2".
                if (!mToken.equals("")) {
                    AddCartAnimation.AddToCart(mImgAdd, mView, mContext, mRlAdd, 1);
                    mAddShopCartPersenter.postAddShopCart(Long.valueOf(mId), "ADD", Long.valueOf(mShopId), "2");
                } else {
                    goLogin();
                }
                break;
            case R.id.line_more_comment:
                // Each tap switches between showing all comments and only the first, and swaps the
                // arrow icon. setBounds is needed because setCompoundDrawables draws with the
                // drawable's own bounds.
                if (!isOpen) {
                    isOpen = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.zkgdxs);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvMoreComment.setCompoundDrawables(null, null, drawable, null);
                    // With no comments, the adapter is left as it is.
                    if (mCommentList.size() > 0) {
                        commentAdapter.setData(mCommentList);
                    }
                } else {
                    isOpen = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.zkgd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvMoreComment.setCompoundDrawables(null, null, drawable, null);
                    if (mCommentList.size() > 0) {
                        commentAdapter.setData(mCommentList.subList(0, 1));
                    }
                }
                break;
            case R.id.iv_toobar_right:
                // The cart screen needs both a login and a network connection; without a network a
                // toast is shown instead.
                if (!mToken.equals("")) {
                    intent = new Intent(mContext, ShopCartActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initDatas never ran.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
