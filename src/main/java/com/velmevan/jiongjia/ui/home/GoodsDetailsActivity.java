/*
 * Loads one goods item's details through GoodsDetailPersenter, using the shop id kept in
 * SharedPreferences and the item id passed in the launching Intent, then fills the image carousel,
 * prices, promotion labels, specifications, comments, detail images, recommended items and
 * coupons. configViews creates the presenters, every list adapter and the coupon dialog, and
 * postGoodsDetailSuccess only fills them, so that callback depends on configViews having run
 * first. Claiming a coupon asks for the details again, which refreshes the coupon list and the
 * dialog. Both add-to-cart buttons set isInShop before the request, and the reply reads that flag
 * to choose between opening the cart and adding a count badge.
 */
package com.velmevan.jiongjia.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.adapter.ImgDetailPagerAdapter;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.home.AddShopCartContract;
import com.velmevan.jiongjia.contract.home.GetCouponContentContract;
import com.velmevan.jiongjia.contract.home.GoodsDetailContract;
import com.velmevan.jiongjia.presenter.home.AddShopCartPersenter;
import com.velmevan.jiongjia.presenter.home.GetCouponContentPersenter;
import com.velmevan.jiongjia.presenter.home.GoodsDetailPersenter;
import com.velmevan.jiongjia.ui.activity.utils.dao.DaoBuild;
import com.velmevan.jiongjia.ui.activity.utils.dao.DaoTimeUtils;
import com.velmevan.jiongjia.ui.activity.utils.dao.OnDaoListener;
import com.velmevan.jiongjia.ui.classification.ClassificationActivity;
import com.velmevan.jiongjia.ui.shopcart.ShopCartActivity;
import com.velmevan.jiongjia.utils.AddCartAnimation;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.jiongjia.utils.LabelUtils;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.jiongjia.view.HackyViewPager;
import com.velmevan.jiongjia.view.MyListView;
import com.velmevan.jiongjia.view.MyRecyclerView;
import com.velmevan.library.bean.home.GoodsDetail;
import com.velmevan.library.bean.mine.Coupon;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.GlideCircleTransform;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */


public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailContract.View, GetCouponContentContract.View, AddShopCartContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.tv_lable)
    MyRecyclerView mTvLable;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_advertise)
    TextView mTvAdvertise;
    @BindView(R.id.tv_unitStr)
    TextView mTvUnitStr;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    /**
     * Image carousel; its adapter is replaced on every detail load, and mTvViewpager shows the
     * "current/total" position for it.
     */
    @BindView(R.id.viewpager)
    HackyViewPager mViewpager;
    @BindView(R.id.tv_viewpager)
    TextView mTvViewpager;
    @BindView(R.id.tv_shopcart)
    TextView mTvShopcart;
    @BindView(R.id.line_comment)
    LinearLayout mLineComment;
    @BindView(R.id.line_more_comment)
    LinearLayout mLineMoreComment;
    @BindView(R.id.lv_comment)
    MyListView mLvComment;
    @BindView(R.id.tv_more_good)
    TextView mTvMoreGood;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.lv_specification)
    MyListView mLvSpecification;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.tv_shopcart2)
    TextView mTvShopcart2;
    @BindView(R.id.rl_add)
    RelativeLayout mRlAdd;
    @BindView(R.id.rl_title2)
    RelativeLayout mRlTitle2;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.line_coupon)
    LinearLayout mLineCoupon;
    @BindView(R.id.line_addCoupon)
    LinearLayout mLineAddCoupon;
    @BindView(R.id.tv_more_comment)
    TextView mTvMoreComment;
    @BindView(R.id.lv_img)
    MyListView mLvImg;
    @BindView(R.id.layout_label)
    LinearLayout layout_label;
    @BindView(R.id.layout_other)
    LinearLayout layout_other;
    /**
     * Row shown only for activity type 2, the case that also starts the countdown held by
     * daoBuild.
     */
    @BindView(R.id.layout_xianshi)
    RelativeLayout layout_xianshi;
    @BindView(R.id.tv_tab_price)
    TextView tv_tab_price;
    @BindView(R.id.tv_tab_unitStr)
    TextView tv_tab_unitStr;
    private ImmersionBar mImmersionBar;//沉浸式状态栏
    private ImgDetailPagerAdapter imgAdapter;
    /**
     * Carousel image URLs, replaced on each detail load; the page listener reads this field, so it
     * always counts the latest list.
     */
    private List<String> img = new ArrayList<>();
    /**
     * Built once in sendCoupon and reused; it is shown from the coupon row and dismissed when a
     * detail reply carries no coupons.
     */
    private Dialog mNavigationDialog;
    /**
     * Parsed with Long.valueOf on every request, so a value that is not a number throws
     * NumberFormatException.
     */
    private String mShopId;
    /**
     * Taken from the Intent extra "id"; if the extra is missing, Long.valueOf(null) throws
     * NumberFormatException in configViews.
     */
    private String mId;
    private GoodsDetailPersenter mPersenter;
    private CommonAdapter<GoodsDetail.GoodsEvaluationListBean> commentAdapter;
    private BaseRecyclerAdapter<GoodsDetail.FoodListBean> rvGoodsAdapter;
    private CommonAdapter<GoodsDetail.GoodsSpecMapBean> specificationAdapter;
    private CommonAdapter mImgAdapter;
    /**
     * The recommendation click listener indexes this field, so it must be the same list handed to
     * rvGoodsAdapter; postGoodsDetailSuccess replaces both together.
     */
    private List<GoodsDetail.FoodListBean> mGoodsList = new ArrayList<>();
    /**
     * Coupons from the latest detail reply; it feeds the dialog adapter and the first three chips,
     * and an empty list keeps the dialog closed.
     */
    private List<Coupon> mCouponList = new ArrayList<>();
    private GetCouponContentPersenter mCouponPersenter;
    private AddShopCartPersenter mAddShopCartPersenter;
    /**
     * Login token reloaded in onResume; an empty string sends every cart action to the login
     * screen instead.
     */
    private String mToken;
    /**
     * Whether every comment is listed (true) or only the first one (false); a detail reload keeps
     * the current choice.
     */
    private boolean isOpen = false;
    /**
     * Set by the cart button just before the add request, so that postAddShopCartSuccess knows
     * which button started it.
     */
    private boolean isInShop = false;
    /**
     * Full comment list, kept so the expand/collapse toggle can switch between all items and a
     * one-item sub-list without a new request.
     */
    private List<GoodsDetail.GoodsEvaluationListBean> mCommentList = new ArrayList<>();

    @Override
    public void complete() {
    }

    @Override
    public void showError() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    /**
     * Sets up the status bar, strikes through the original price and wires the carousel counter;
     * the carousel has no data until the detail reply arrives.
     */
    @Override
    public void initDatas() {
        // Destroys any ImmersionBar already bound to this activity before making a new one with
        // light (non-dark) status bar text.
        ImmersionBar.with(this).destroy();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).init();
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//添加中划线
        // The counter shows the 1-based page over the total; the initial "1/n" is written in
        // postGoodsDetailSuccess.
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Example: selecting page index 2 of a 5-image list shows "3/5".
                mTvViewpager.setText((arg0 + 1) + "/" + img.size());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mViewpager.setCurrentItem(0);
    }

    /**
     * Countdown helper from DaoTimeUtils; it is started only for activity type 2 and stopped in
     * onDestroy.
     */
    private DaoBuild daoBuild;

    /**
     * Order matters here: the detail request goes out first, but the adapters and the coupon
     * dialog built below must exist before postGoodsDetailSuccess uses them.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void configViews() {
        daoBuild = DaoTimeUtils.init(this);
        // The shop id stored in SharedPreferences, with a fixed fallback when none has been saved.
        mShopId = (String) SPUtils.get(mContext, "shopId", "12");
        mId = getIntent().getStringExtra("id");//商品的Id
        mPersenter = new GoodsDetailPersenter();
        mPersenter.attachView(this);
        // Both ids go to the presenter as longs; the reply arrives in postGoodsDetailSuccess or
        // postGoodsDetailFail.
        mPersenter.postGoodsDetail(Long.valueOf(mShopId), Long.valueOf(mId));
        mCouponPersenter = new GetCouponContentPersenter();
        mCouponPersenter.attachView(this);
        mAddShopCartPersenter = new AddShopCartPersenter();
        mAddShopCartPersenter.attachView(this);
        // Horizontal recommendation cards; each shows name, discounted and struck-through original
        // price, optional labels and a rounded image.
        rvGoodsAdapter = new BaseRecyclerAdapter<GoodsDetail.FoodListBean>(mContext, mGoodsList, R.layout.layout_gallery_item) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetail.FoodListBean item) {
                TextView title = helper.getConvertView().findViewById(R.id.tv_title_gallery);
                RecyclerView label = helper.getConvertView().findViewById(R.id.tv_lable_gallery);
                LabelUtils.setData(GoodsDetailsActivity.this, label, item.getLabel());
                // With labels present the title is limited to one line so the label row fits; with
                // none, the label row is made INVISIBLE (it still takes space) and the title may
                // use two lines.
                if (!item.getLabel().equals("")) {
                    label.setVisibility(View.VISIBLE);
                    title.setMaxLines(1);
                } else {
                    label.setVisibility(View.INVISIBLE);
                    title.setMaxLines(2);
                }
                helper.setText(R.id.tv_title_gallery, item.getName());//名称
                // Prices arrive as strings and are formatted to two decimals, e.g. "9.9" becomes
                // "￥9.90"; a string that is not a number throws NumberFormatException while
                // binding.
                helper.setText(R.id.tv_price_gallery, "￥" + String.format("%.2f", Double.parseDouble(item.getPriceStr())));//优惠价格
                TextView original = helper.getConvertView().findViewById(R.id.tv_original_gallary);
                original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//添加中划线
                helper.setText(R.id.tv_original_gallary, "￥" + String.format("%.2f", Double.parseDouble(item.getOriginalPriceStr())));//原价
                ImageView image = helper.getConvertView().findViewById(R.id.iv_gallery);
                // Glide crops and rounds the image, and uses the same fallback picture for both
                // loading and error.
                Glide.with(mContext).load(item.getImageUrl()).
                        bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).
                        error(R.mipmap.mr_mrtjtb).
                        placeholder(R.mipmap.mr_mrtjtb).
                        into(image);
            }
        };
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvGoods.setLayoutManager(mLinearLayoutManager);
        mRvGoods.setAdapter(rvGoodsAdapter);
        // Turns off the adapter's load animation so cards appear without it.
        rvGoodsAdapter.openLoadAnimation(false);
        rvGoodsAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            // Type 0 opens another goods detail screen of this same class, and any other type
            // opens FoodDetailActivity; both pass the id as a string and start only when a network
            // is available, otherwise they show the no-network toast.
            @Override
            public void onItemClick(View view, int position) {
                //点击事件
                if (mGoodsList.get(position).getType() == 0) {//商品
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", mGoodsList.get(position).getId() + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }

                } else {
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", mGoodsList.get(position).getId() + "");//套餐的id
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }
            }
        });
        // Comment rows show nickname, time, message, a circular avatar and an optional reply.
        commentAdapter = new CommonAdapter<GoodsDetail.GoodsEvaluationListBean>(mContext, R.layout.layout_comment) {
            @Override
            public void convert(ViewHolder holder, GoodsDetail.GoodsEvaluationListBean item, int position) {
                super.convert(holder, item, position);
                holder.setText(R.id.tv_nikename, item.getNickName());
                holder.setText(R.id.tv_createTime, item.getCreateTimeStr());
                holder.setText(R.id.tv_message, item.getMessage());
                TextView back = holder.getConvertView().findViewById(R.id.tv_replayMessage);
                // The reply view is GONE (taking no space) when the reply text is empty, and
                // VISIBLE with that text otherwise.
                if (!item.getReplayMessage().equals("")) {
                    back.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_replayMessage, item.getReplayMessage());
                } else {
                    back.setVisibility(View.GONE);
                }

                ImageView image = holder.getConvertView().findViewById(R.id.img_head);
                Glide.with(mContext).load(item.getHeadImgUrl()).
                        bitmapTransform(new CenterCrop(mContext), new GlideCircleTransform(mContext)).
                        error(R.mipmap.mr_zrzxtx).
                        placeholder(R.mipmap.mr_zrzxtx).
                        into(image);
            }
        };
        mLvComment.setAdapter(commentAdapter);

        // Each specification row reads "Pname:" followed by Cname; postGoodsDetailSuccess puts a
        // net-content row first.
        specificationAdapter = new CommonAdapter<GoodsDetail.GoodsSpecMapBean>(mContext, R.layout.layout_specification) {
            @Override
            public void convert(ViewHolder holder, GoodsDetail.GoodsSpecMapBean item, int position) {
                super.convert(holder, item, position);
                holder.setText(R.id.tv_name, item.getPname() + ":");
                holder.setText(R.id.tv_message, item.getCname());
            }
        };
        mLvSpecification.setAdapter(specificationAdapter);
//优惠券弹框
        sendCoupon();
        // Detail images are shown in a vertical list, one center-cropped image per URL parsed from
        // the item's image description.
        mImgAdapter = new CommonAdapter<String>(mContext, R.layout.layout_img) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                ImageView image = holder.getConvertView().findViewById(R.id.img_good_detail);
                Glide.with(mContext).load(item).
                        bitmapTransform(new CenterCrop(mContext)).
                        error(R.mipmap.mr_sp).
                        placeholder(R.mipmap.mr_sp).
                        into(image);
            }
        };
        mLvImg.setAdapter(mImgAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The token is read on every resume, so a login done on another screen is seen when the user
     * comes back here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mToken = (String) SPUtils.get(mContext, "token", "");
    }

    private CommonAdapter mLvAdapter;

    /**
     * Builds the bottom coupon dialog once: it inflates the shared reason layout, hides its
     * divider, retitles it and attaches a coupon adapter whose data postGoodsDetailSuccess
     * replaces later.
     */
    private void sendCoupon() {
        View layout = getLayoutInflater().inflate(R.layout.layout_back_good_reason, null);
        ListView listview = layout.findViewById(R.id.lv_reason);
        ImageView close = layout.findViewById(R.id.iv_close);
        layout.findViewById(R.id.view).setVisibility(View.GONE);
        TextView title = layout.findViewById(R.id.tv_title);
        title.setText("领取优惠劵");
        mLvAdapter = new CommonAdapter<Coupon>(mContext, R.layout.item_zhuti_juan_item_heard) {
            @Override
            public void convert(ViewHolder holder, Coupon item, int position) {
                // An empty amount counts as "0", so the price shows "0.00"; for example "5" shows
                // "5.00".
                holder.setText(R.id.tv_price, String.format("%.2f", Double.valueOf(TextUtils.isEmpty(item.getAmountStr()) ? "0" : item.getAmountStr())));
                holder.setText(R.id.tv_juan_name, item.getName());
                holder.setText(R.id.tv_message, item.getMessageStr());
                holder.setText(R.id.tv_endTime, "有效期至" + item.getEndTimeStr());
                TextView status = holder.getConvertView().findViewById(R.id.tv_status);
                TextView price = holder.getConvertView().findViewById(R.id.tv_price);
                TextView Danwei = holder.getConvertView().findViewById(R.id.tv_Danwei);
                TextView guize = holder.getView(R.id.tv_guize);
                // The threshold text is hidden when empty and shown as given otherwise.
                if (TextUtils.isEmpty(item.getThresholdAmountStr())) {
                    guize.setVisibility(View.GONE);
                } else {
                    guize.setVisibility(View.VISIBLE);
                    guize.setText(item.getThresholdAmountStr());
                }
                ImageView imageStatus = holder.getConvertView().findViewById(R.id.tv_messageStr);
                // Types 1, 3, 4 and 5 each get their own badge image, and any other type hides the
                // badge while keeping its space (INVISIBLE).
                int itemType = item.getType();
                if (itemType == 1) {
                    imageStatus.setVisibility(View.VISIBLE);
                    imageStatus.setImageResource(R.mipmap.manjianjuan);
                } else if (itemType == 3) {
                    imageStatus.setVisibility(View.VISIBLE);
                    imageStatus.setImageResource(R.mipmap.pinleijuan);
                } else if (itemType == 4) {
                    imageStatus.setVisibility(View.VISIBLE);
                    imageStatus.setImageResource(R.mipmap.xinrenjuan);
                } else if (itemType == 5) {
                    imageStatus.setVisibility(View.VISIBLE);
                    imageStatus.setImageResource(R.mipmap.yunfeijuan);
                } else {
                    imageStatus.setVisibility(View.INVISIBLE);
                }
                ImageView line = holder.getConvertView().findViewById(R.id.line_coupon);
                // Status "0" is the only claimable state: it gets the active background, orange
                // price text and a click handler. "1" and "2" are not clickable, and every other
                // value is treated as the last state, which greys the price and shows the line
                // overlay.
                if ("0".equals(item.getStatus())) {
                    status.setText("立即领取");
                    status.setBackground(getResources().getDrawable(R.drawable.lingqu_juan_bg));
                    line.setVisibility(View.GONE);
                    price.setTextColor(Color.parseColor("#ffff6935"));
                    Danwei.setTextColor(Color.parseColor("#ffff6935"));
                    status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Claims by user coupon id; postGetCouponSuccess then reloads the
                            // details so this row comes back with a new status.
                            mCouponPersenter.postGetCoupon(item.getUserCouponID());
                        }

                    });
                    status.setClickable(true);
                } else if ("1".equals(item.getStatus())) {
                    status.setText("已领取");
                    status.setBackground(getResources().getDrawable(R.drawable.lingqu_juan_bg));
                    price.setTextColor(Color.parseColor("#ffff6935"));
                    Danwei.setTextColor(Color.parseColor("#ffff6935"));
                    line.setVisibility(View.GONE);
                    status.setClickable(false);
                } else if ("2".equals(item.getStatus())) {
                    status.setText("已使用");
                    price.setTextColor(Color.parseColor("#707070"));
                    Danwei.setTextColor(Color.parseColor("#707070"));
                    status.setBackground(getResources().getDrawable(R.drawable.youhuijuan_h_bg));
                    line.setVisibility(View.GONE);
                    status.setClickable(false);
                } else {
                    status.setText("已过期");
                    price.setTextColor(Color.parseColor("#707070"));
                    Danwei.setTextColor(Color.parseColor("#707070"));
                    status.setBackground(getResources().getDrawable(R.drawable.youhuijuan_h_bg));
                    line.setVisibility(View.VISIBLE);
                    status.setClickable(false);
                }
            }

        };
        listview.setAdapter(mLvAdapter);
        // Fills the list with whatever coupons are held at this point; postGoodsDetailSuccess sets
        // the data again once the reply arrives.
        if (mCouponList != null) {
            mLvAdapter.setData(mCouponList);
        }

        // The dialog uses a transparent frame style and the layout's full width, and its height
        // wraps the content.
        mNavigationDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        mNavigationDialog.setContentView(layout, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        Window window = mNavigationDialog.getWindow();
        //表示window的动画效果       style文件   弹入和弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The window attributes set full width and a y offset equal to the display height,
        // together with the in/out animation style set above.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mNavigationDialog.onWindowAttributesChanged(lp);
        // Touching outside, the close icon or any coupon row dismisses the dialog; the claim
        // button handles its own click inside the row.
        mNavigationDialog.setCanceledOnTouchOutside(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigationDialog.dismiss();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mNavigationDialog.dismiss();
            }
        });
    }

    //横向布局
    public void setTextView(List<Coupon> list) {
        // One LayoutParams object is shared by every chip; each gets a right margin of 8 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //先清空横向布局内容
        mLineAddCoupon.removeAllViews();
        // Views are cleared first, so each call shows exactly the given coupons;
        // postGoodsDetailSuccess passes at most three of them.
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setText("   " + list.get(i).getName() + " ");
            textView.setBackground(getResources().getDrawable(R.mipmap.xiaoquan));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
            //设置间距
            params.setMargins(0, 0, 8, 0);
            mLineAddCoupon.addView(textView, params);
        }

    }

    /**
     * Adds a new DotView aligned to the right edge of iconId inside layout, showing num (the cart
     * count the add reply carries). Counts above 99 get a wrap-content width.
     */
    private void initUnReadMessageViews(RelativeLayout layout, int num, int iconId) {
        //背景图片的大小
        float px = getResources().getDimension(R.dimen.x7);
        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so dp holds the same
        // pixel size that was read into px.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams;
        //设置包含两个字以上的时候再添加数值
        if (num > 99) {
            // Counts above 99 wrap their width at a height of twice the size. Otherwise the width
            // is twice the size and the height value is 0.
            layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 2 * (int) dp);
        } else {
            layoutParams = new LinearLayout.LayoutParams(2 * (int) dp, 0);
        }
        // Only the width and height are copied into RelativeLayout params, which can take the
        // ALIGN_RIGHT rule against the cart icon.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
        layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, iconId);
        DotView dotView = new DotView(this);
        dotView.setBackground(getResources().getDrawable(R.drawable.frame_20_ff5630));
        dotView.setTextColor(getResources().getColor(R.color.white));
        dotView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
        dotView.setGravity(Gravity.CENTER);
        // The view is added before setUnReadCount, so the count is set on a view that is already
        // in the layout.
        layout.addView(dotView, layoutParam);
        dotView.setUnReadCount(num);
    }

    /**
     * Fills the whole screen from one reply. It needs configViews to have created every adapter
     * and mNavigationDialog, and it replaces mCouponList, img, mCommentList and mGoodsList.
     */
    @Override
    public void postGoodsDetailSuccess(GoodsDetail goodsDetail) {
        //标签
        LabelUtils.setDatas(mContext, mTvLable, goodsDetail.getSubmajorGoodsDTO().getLabel());
        // The label row is shown whenever the label list is non-null, even if it is empty;
        // LabelUtils.setDatas fills it first in either case.
        if (goodsDetail.getSubmajorGoodsDTO().getLabel() != null) {
            StringBuffer sb = new StringBuffer();
            List<String> list;
            if (goodsDetail.getSubmajorGoodsDTO().getLabel() == null) {
                list = new ArrayList<>();
            } else {
                list = goodsDetail.getSubmajorGoodsDTO().getLabel();
            }
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i) + ",");
            }
            mTvLable.setVisibility(View.VISIBLE);
        } else {
            mTvLable.setVisibility(View.GONE);
        }

        //其他活动
        String price = (goodsDetail.getSubmajorGoodsDTO().getNewuserPrice() == null) ? "-1" : goodsDetail.getSubmajorGoodsDTO().getNewuserPrice();
        // Both promotion rows start hidden, so a reload never keeps a row from the previous reply
        // unless a branch below shows it again.
        layout_xianshi.setVisibility(View.GONE);
        layout_other.setVisibility(View.GONE);
        // "-1" marks a missing new-user price. The new-user branch needs the flag equal to 100 and
        // a price that was present; it shows that price in both the main and tab price fields.
        if (goodsDetail.getIsNewUser() == 100 && !price.equals("-1")) {
            layout_label.setVisibility(View.VISIBLE);
            layout_label.setBackground(getResources().getDrawable(R.mipmap.newpeople_bg));
            mTvPrice.setText("￥" + String.format("%.2f", Double.parseDouble(goodsDetail.getSubmajorGoodsDTO().getNewuserPrice())));
            tv_title.setText("新人");
            tv_title.setVisibility(View.VISIBLE);
            layout_other.setVisibility(View.VISIBLE);
            tv_tab_price.setText("￥" + String.format("%.2f", Double.parseDouble(goodsDetail.getSubmajorGoodsDTO().getNewuserPrice())));
        } else {
            layout_label.setBackground(getResources().getDrawable(R.mipmap.details_labels));
            mTvPrice.setText("￥" + String.format("%.2f", Double.parseDouble(goodsDetail.getSubmajorGoodsDTO().getPriceStr())));
            // A missing activity type is treated as "0", which falls into the last branch and
            // hides all promotion rows; a non-numeric type throws NumberFormatException.
            String type = (goodsDetail.getSubmajorGoodsDTO().getActivityType() == null) ? "0" : goodsDetail.getSubmajorGoodsDTO().getActivityType();
            int a = Integer.parseInt(type);
            if (a == 1) {
                layout_label.setVisibility(View.VISIBLE);
                layout_other.setVisibility(View.VISIBLE);
                // The activity value is multiplied by ten and shown with two decimals plus the
                // discount suffix, e.g. "0.85" gives "8.50".
                String b = String.format("%.2f", Double.parseDouble(goodsDetail.getSubmajorGoodsDTO().getActivityValue()) * 10);
                tv_title.setText(b + "折");
                tv_title.setVisibility(View.VISIBLE);
                tv_tab_price.setText("￥" + String.format("%.2f", Double.parseDouble(goodsDetail.getSubmajorGoodsDTO().getPriceStr())));
            } else if (a == 2) {
                layout_label.setVisibility(View.VISIBLE);
                layout_xianshi.setVisibility(View.VISIBLE);
                layout_other.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                tv_tab_price.setText("￥" + String.format("%.2f", Double.parseDouble(goodsDetail.getSubmajorGoodsDTO().getPriceStr())));
                // The value must split into exactly two comma-separated parts, e.g. "a,b" gives
                // strs[0]="a" and strs[1]="b", which go to startDao; any other count starts no
                // countdown.
                String time = goodsDetail.getSubmajorGoodsDTO().getActivityValue();
                String[] strs = time.split(",");
                if (strs.length == 2) {
                    daoBuild.setOnDaoListener(new OnDaoListener() {
                        @Override
                        public void onDaoIng() {

                        }

                        @Override
                        public void onDaoSuccess() {

                        }
                    })
                            .startDao(strs[0], strs[1]);//开始计时
                }

            } else {
                layout_label.setVisibility(View.GONE);
                layout_xianshi.setVisibility(View.GONE);
                layout_other.setVisibility(View.GONE);
            }
        }
        // The unit string is written after both the tab price and the main price, each prefixed
        // with "/".
        tv_tab_unitStr.setText("/" + goodsDetail.getSubmajorGoodsDTO().getUnitStr());

        mTvName.setText(goodsDetail.getSubmajorGoodsDTO().getName());
        mTvAdvertise.setText(goodsDetail.getSubmajorGoodsDTO().getAdvertise());
        mTvUnitStr.setText("/" + goodsDetail.getSubmajorGoodsDTO().getUnitStr());
        // A missing original price becomes "0", which is never above a non-negative sale price, so
        // the struck-through price stays hidden.
        String original = (goodsDetail.getSubmajorGoodsDTO().getOriginalPriceStr() == null) ? "0" : goodsDetail.getSubmajorGoodsDTO().getOriginalPriceStr();

        // Example: original "12.00" with price "9.90" shows the struck-through price, while equal
        // prices hide it.
        if (Double.parseDouble(original) <= Double.parseDouble(goodsDetail.getSubmajorGoodsDTO().getPriceStr())) {
            mTvOriginalPrice.setVisibility(View.GONE);
        } else {
            mTvOriginalPrice.setVisibility(View.VISIBLE);
        }
        // The raw original string is shown without two-decimal formatting, so "12.5" shows as
        // "￥12.5".
        mTvOriginalPrice.setText("￥" + original);
        mTvShopcart.setText("立即下单，预计" + goodsDetail.getDeliveryStr() + "送达");
        String urlDetail = goodsDetail.getSubmajorGoodsDTO().getImageDesc();
        // The image description is parsed as a JSON array of URLs; a null parse result becomes an
        // empty list, so no detail images are shown.
        List<String> urls = (JsonUtils.toArray(urlDetail) == null) ? new ArrayList<>() : JsonUtils.toArray(urlDetail);
        //商品详情
        mImgAdapter.setData(urls);
//优惠券
        mCouponList = (goodsDetail.getCouponDTOList() == null) ? new ArrayList<>() : goodsDetail.getCouponDTOList();
        // Only the first three coupons become chips; with five coupons the dialog still lists all
        // five.
        if (mCouponList.size() > 3) {
            List<Coupon> coupon2 = mCouponList.subList(0, 3);
            setTextView(coupon2);
        } else {
            setTextView(mCouponList);
        }
        if (mCouponList != null) {
            mLvAdapter.setData(mCouponList);
        }
        // With no coupons, any open dialog is dismissed and the coupon row is hidden, so that
        // clicks on it cannot open an empty dialog.
        if (mCouponList.size() == 0) {
            mNavigationDialog.dismiss();
            mLineCoupon.setVisibility(View.GONE);
        }
//轮播
        String url = goodsDetail.getSubmajorGoodsDTO().getImageUrls();
        // A new adapter is created on every reload, and the counter is reset to "1/n", where n may
        // be 0.
        img = (JsonUtils.toArray(url) == null) ? new ArrayList<>() : JsonUtils.toArray(url);
        imgAdapter = new ImgDetailPagerAdapter(mContext, img);
        mViewpager.setAdapter(imgAdapter);
        imgAdapter.notifyDataSetChanged();
        mTvViewpager.setText("1/" + img.size());
        //规格
        List<GoodsDetail.GoodsSpecMapBean> mSpecificationList;
        if (goodsDetail.getGoodsSpecMap() == null) {
            mSpecificationList = new ArrayList<>();
        } else {
            mSpecificationList = goodsDetail.getGoodsSpecMap();
        }
        // A net-content row is added as the first specification, built from the unit conversion
        // count joined as text to the unit name (for example 500 and "g" give "500g"); add(0, ...)
        // inserts it into the list taken from the reply.
        GoodsDetail.GoodsSpecMapBean bean = new GoodsDetail.GoodsSpecMapBean();
        bean.setPname("净含量");
        bean.setCname(goodsDetail.getSubmajorGoodsDTO().getUnitConversionCount() + goodsDetail.getSubmajorGoodsDTO().getUnitName());
        mSpecificationList.add(0, bean);
        specificationAdapter.setData(mSpecificationList);
//评论
        mCommentList = (goodsDetail.getGoodsEvaluationList() == null) ? new ArrayList<>() : goodsDetail.getGoodsEvaluationList();
        // The isOpen flag decides between showing all comments and a one-item sub-list; with no
        // comments the whole section is hidden.
        if (mCommentList.size() > 0) {
            commentAdapter.setData(isOpen ? mCommentList : mCommentList.subList(0, 1));
            mLineComment.setVisibility(View.VISIBLE);
        } else {
            mLineComment.setVisibility(View.GONE);
        }

        //猜你喜欢
        mGoodsList = (goodsDetail.getFoodList() == null) ? new ArrayList<>() : goodsDetail.getFoodList();
        // The field and the adapter get the same list, so the click listener's position indexes
        // match what is shown.
        rvGoodsAdapter.setData(mGoodsList);
    }

    /**
     * isInShop is set by the button that sent the request. The order-now button opens the cart
     * screen (if a network is available), and the other button adds a count badge on the title bar
     * using the number in the reply.
     */
    @Override
    public void postAddShopCartSuccess(AddShopCart addShopCart) {
        if (isInShop) {
            Intent intent = new Intent(mContext, ShopCartActivity.class);
            if (NetworkUtils.isAvailable(mContext)) {
                startActivity(intent);
            } else {
                ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
            }
        } else {
            // Integer.valueOf turns the count string into an int; a non-numeric count throws
            // NumberFormatException.
            initUnReadMessageViews(mRlTitle2, Integer.valueOf(addShopCart.getNum()), R.id.iv_toobar_right);
        }


    }

    @Override
    public void postAddShopCartFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postGoodsDetailFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    /**
     * Reloads the details after a successful claim, so the coupon statuses, chips and dialog list
     * are all refreshed.
     */
    @Override
    public void postGetCouponSuccess() {
        ToastUtils.showToast(mContext, "领取成功");
        mPersenter.postGoodsDetail(Long.valueOf(mShopId), Long.valueOf(mId));
    }

    @Override
    public void postGetCouponFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    /**
     * Cart-related clicks check mToken first; an empty token goes to login before any request is
     * made.
     */
    @OnClick({R.id.iv_back, R.id.iv_toobar_right, R.id.line_more_comment, R.id.tv_more_good, R.id.tv_shopcart, R.id.tv_shopcart2, R.id.line_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_coupon:
                // The dialog opens only when coupons exist.
                if (mCouponList.size() > 0) {
                    mNavigationDialog.show();
                }
                break;
            case R.id.iv_back://返回
                this.finish();
                break;
            case R.id.iv_toobar_right:
                if (mToken.equals("")) {
                    goLogin();
                } else {
                    Intent intent = new Intent(mContext, ShopCartActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }
                break;
            case R.id.line_more_comment:
                // Toggles between all comments and the first one, and swaps the arrow icon on the
                // right side of the text; the bounds must be set before setCompoundDrawables,
                // which draws using them.
                if (!isOpen) {
                    isOpen = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.zkgdxs);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvMoreComment.setCompoundDrawables(null, null, drawable, null);//设置右边图标
                    if (mCommentList.size() > 0) {
                        commentAdapter.setData(mCommentList);
                    }
                } else {
                    isOpen = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.zkgd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvMoreComment.setCompoundDrawables(null, null, drawable, null);//设置右边图标
                    if (mCommentList.size() > 0) {
                        commentAdapter.setData(mCommentList.subList(0, 1));
                    }
                }
                break;
            case R.id.tv_more_good://更多商品
                // Opens the classification screen with a fixed id and name passed as string
                // extras.
                Intent intent = new Intent(mContext, ClassificationActivity.class);
                intent.putExtra("classificationId", "55");
                intent.putExtra("classificationName", "POTA私厨");
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
            case R.id.tv_shopcart:
                if (mToken.equals("")) {
                    goLogin();
                } else {
                    // The order-now path: the flag makes the add-to-cart reply open the cart
                    // screen.
                    isInShop = true;
                    mAddShopCartPersenter.postAddShopCart(Long.valueOf(mId), "ADD", Long.valueOf(mShopId), "1");
                }
                break;
            case R.id.tv_shopcart2:
                if (mToken.equals("")) {
                    goLogin();
                } else {
                    isInShop = false;

                    // Plays the fly-to-cart animation at once, before the server reply; the reply
                    // then adds the count badge.
                    AddCartAnimation.AddToCart(mImgAdd, mView, mContext, mRlAdd, 1);
                    mAddShopCartPersenter.postAddShopCart(Long.valueOf(mId), "ADD", Long.valueOf(mShopId), "1");
                }
                break;
        }
    }

    /**
     * Releases the status bar helper and stops any running countdown; both are checked for null in
     * case setup never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (daoBuild != null) {
            daoBuild.stop();
        }
    }


}
