/*
 * Shows goods by category: a parent category list in a panel (mLineClass) toggled from the title,
 * a left column of child categories, two tabs and a paged goods list, with a cart bar at the
 * bottom. Every selection change resets the page to 1 and calls
 * SubmajorDetailPersenter.postSubmajorDetail with the current category id, child id, shop id, page
 * and tab key. postSubmajorDetailSuccess then fills the goods, child and parent lists and may move
 * on to the next child category. Adds from the goods list and cart clears reload the cart on
 * success, so postShopCartSuccess can recompute the count and total. Checkout first asks the
 * server for the shop status before opening the order form.
 */
package com.velmevan.jiongjia.ui.classification;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.classification.SubmajorDetailContract;
import com.velmevan.jiongjia.contract.home.AddShopCartContract;
import com.velmevan.jiongjia.contract.shopcart.ShopCartContract;
import com.velmevan.jiongjia.presenter.classification.SubmajorDetailPersenter;
import com.velmevan.jiongjia.presenter.home.AddShopCartPersenter;
import com.velmevan.jiongjia.presenter.shopcart.ShopCartPersenter;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.home.SearchGoodsActivity;
import com.velmevan.jiongjia.ui.shopcart.FillOrderActivity;
import com.velmevan.jiongjia.ui.shopcart.ShopCartActivity;
import com.velmevan.jiongjia.utils.AddCartAnimation;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.jiongjia.utils.LabelUtils;
import com.velmevan.jiongjia.utils.PopUtils;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.jiongjia.view.MyRecyclerView;
import com.velmevan.jiongjia.view.pull.PullToRefreshLayout;
import com.velmevan.jiongjia.view.pull.PullableRecyclerView;
import com.velmevan.library.bean.OnListBanlanceOrderCallBack;
import com.velmevan.library.bean.classifi.SubmajorDetailBean;
import com.velmevan.library.bean.home.Home;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.bean.shopcart.ShopCart;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for three presenter contracts; the presenters are attached in configViews and
 * answer through the success and fail methods below.
 */
public class ClassificationActivity extends BaseActivity implements SubmajorDetailContract.View, AddShopCartContract.View, ShopCartContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_shopcart)
    ImageView mIvShopcart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_title)
    ListView mLvTitle;
    @BindView(R.id.rv_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_right)
    PullableRecyclerView mRvRight;
    @BindView(R.id.line_class)
    LinearLayout mLineClass;
    @BindView(R.id.rv_son_title)
    RecyclerView mRvSonTitle;
    @BindView(R.id.btn_gouwuche)
    ImageView btn_gouwuche;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.line_all)
    LinearLayout line_all;
    @BindView(R.id.rl_title2)
    RelativeLayout mRlTitle2;

    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;
    private CommonAdapter<SubmajorDetailBean.ParentSubmajorListBean> lvAdapter;
    private BaseRecyclerAdapter<SubmajorDetailBean.ChildrenSubmajorListBean> classChildAdapter;
    private BaseRecyclerAdapter<Home.GoodsRecommendBean.ContentBean> classGoodsAdapter;
    /**
     * Replaced as a whole by each detail response; the parent list adapter and its click handler
     * both index into it, so a click position maps into the last response's list.
     */
    private List<SubmajorDetailBean.ParentSubmajorListBean> parentList = new ArrayList<>();
    /**
     * Reassigned when a response carries a child list and then handed to classChildAdapter;
     * thisPosition indexes into it.
     */
    private List<SubmajorDetailBean.ChildrenSubmajorListBean> childList = new ArrayList<>();
    /**
     * Goods gathered across pages: cleared when a page-1 response arrives, appended for later
     * pages, then passed to the goods adapter.
     */
    private List<Home.GoodsRecommendBean.ContentBean> mGoodPageListAll = new ArrayList<>();
    /**
     * Current parent category id kept as a string; every request parses it with Long.parseLong, so
     * it must stay numeric.
     */
    private String mClassificationId;
    /**
     * Whether the category panel is shown; a title tap toggles it, and picking a parent category
     * or tapping the panel closes it.
     */
    private boolean isOpen = false;
    /**
     * Child category sent with each request; it is 0 on entry and after a parent category is
     * picked, before any child is chosen.
     */
    private int childId = 0;
    //网络
    private SubmajorDetailPersenter mPersenter;
    private String mShopId;
    /**
     * Request keys for the tabs; the key at index i belongs to the label at index i in mData.
     */
    private List<String> mStrings = new ArrayList<>();//分类标题
    private List<String> mData = new ArrayList<>();
    private BaseRecyclerAdapter<String> sonTitltAdapter;
    /**
     * Tab key of the current request; it falls back to the first key whenever the category or
     * child changes.
     */
    private String mType = "hot";
    /**
     * Label of the selected tab; the tab adapter highlights the row whose text equals it.
     */
    private String mTypeData = "热卖推荐";
    /**
     * Goods page, counted from 1; a value of 1 tells postSubmajorDetailSuccess to replace the list
     * instead of appending to it.
     */
    private int mPageNum = 1;
    private View footView;
   private ShopCartPersenter shopCartPersenter;
    @BindView(R.id.rl_goods_list)
    RelativeLayout mRlGoodsList;
    /**
     * Index of the highlighted child category; the child adapter compares each row's layout
     * position with it, so notifyDataSetChanged has to follow every change.
     */
    private int thisPosition;
    private AddShopCartPersenter mAddShopCartPersenter;
    /**
     * Read in onResume; an empty value sends cart actions to the login screen instead.
     */
    private String mToken;
    /**
     * Order lines rebuilt in isXiaban and passed on as the goodsDetail extra.
     */
    private ArrayList<Map<String, String>> submitList = new ArrayList<>();
    /**
     * Set from each detail response when getIsNewUser() returns 100, and read when goods rows bind
     * to decide whether the new-user price is shown.
     */
    private boolean isNew = false;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classification;
    }

    @Override
    public void initDatas() {
        // initAdapter fills mStrings and mData, and configViews reads mData.get(0), so this has to
        // run before configViews.
        initAdapter();
        setFlush();//刷新
        //购物车弹窗
        PopUtils.init(this);
        // Cart popup callbacks: add and delete each send a single ADD or REMOVE change for one
        // item through shopCartPersenter, while clear asks for confirmation first.
        PopUtils.setListener(new PopUtils.OnShopControlListener() {
            @Override
            public void add(String id, String type) {
                // The id goes through string concatenation into Long.valueOf, so a non-numeric id
                // or shop id throws NumberFormatException.
                shopCartPersenter.postAddShopCart(Long.valueOf(id + ""), "ADD", Long.valueOf(mShopId), type);
            }

            @Override
            public void delete(String id, String type) {

                shopCartPersenter.postAddShopCart(Long.valueOf(id + ""), "REMOVE", Long.valueOf(mShopId), type);

            }

            @Override
            public void clear(String id, String type) {
                // The delete request is sent only when the OK button is pressed; the cancel button
                // has no listener and just closes the dialog.
                final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(ClassificationActivity.this, 301);
                dialogByType.setTitleText("确认清空所有商品？");
                dialogByType.setCancelBtn("取消", null);
                dialogByType.setOkBtn("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shopCartPersenter.postDeleteShopCart(id, type);
                        dialogByType.dismiss();
                    }
                });
                dialogByType.setCanceledOnTouchOutside(true);
                dialogByType.show();
            }
        });
    }

    @Override
    public void configViews() {
        // A missing or non-numeric classificationId makes Long.parseLong throw when the first
        // request below is built.
        mClassificationId = getIntent().getStringExtra("classificationId");
        String classificationName = getIntent().getStringExtra("classificationName");//名字
        mTvTitle.setText(classificationName);
        mTypeData = mData.get(0);
        // The shop id comes from shared preferences with a fallback and is parsed as a long for
        // every goods and cart request.
        mShopId = (String) SPUtils.get(mContext, "shopId", "12");
        mPersenter = new SubmajorDetailPersenter();
        mPersenter.attachView(this);
        //进行购物车判断
        shopCartPersenter = new ShopCartPersenter();
        shopCartPersenter.attachView(this);
        // The first goods page (page 1, size 10) is requested; the cart is loaded in onResume.
        mPersenter.postSubmajorDetail(Long.parseLong(mClassificationId), Long.valueOf(childId + ""), Long.parseLong(mShopId), mPageNum, 10, mType);
        //加入购物车接口
        mAddShopCartPersenter = new AddShopCartPersenter();
        mAddShopCartPersenter.attachView(this);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once the base class onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    //刷新数据
    private void setFlush() {
        // Pull-down moves to the previous child category and reloads it from page 1; pull-up asks
        // for the next page of the current child.
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作: 切换到上一个子分类
                pullToRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with thisPosition 2 a pull-down highlights child 1, resets
                        // the tab to the first one and asks for page 1 of that child. At the first
                        // child there is nothing earlier, so the refresh just finishes with code 1
                        // and no request is sent.
                        if (getthisPosition() > 0) {

                            setThisPosition(getthisPosition() - 1);
                            classChildAdapter.notifyDataSetChanged();
                            childId = childList.get(getthisPosition()).getId();
                            mType = mStrings.get(0);
                            mTypeData = mData.get(0);
                            mPageNum = 1;
                            mPersenter.postSubmajorDetail(Long.parseLong(mClassificationId), Long.valueOf(childId + ""), Long.parseLong(mShopId), mPageNum, 10, mType);
                            mRvRight.scrollToPosition(0);
                        } else {
                            mRefreshLayout.refreshFinish(1);
                        }
                    }
                });
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                pullToRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page goes up before the request; postSubmajorDetailFail lowers it
                        // again on failure, so a retry asks for the same page.
                        mPageNum++;
                        mPersenter.postSubmajorDetail(Long.parseLong(mClassificationId), Long.valueOf(childId + ""), Long.parseLong(mShopId), mPageNum, 10, mType);
                    }
                });
            }
        });
    }

    /**
     * Creates the four adapters and their click handlers, binds them to their views and fills the
     * tab lists. The handlers read fields such as mClassificationId and childId when clicked, so
     * they use the selection current at that moment.
     */
    private void initAdapter() {
        //分类标题
        lvAdapter = new CommonAdapter<SubmajorDetailBean.ParentSubmajorListBean>(mContext, R.layout.layout_class_lv) {
            @Override
            public void convert(ViewHolder holder, SubmajorDetailBean.ParentSubmajorListBean parentSubmajorListBean, int position) {
                super.convert(holder, parentSubmajorListBean, position);
                TextView textView = holder.getConvertView().findViewById(R.id.tv_title_item);//类名
                holder.setText(R.id.tv_title_item, parentSubmajorListBean.getName());

                //当前分类高亮
                if (mClassificationId.equals(String.valueOf(parentSubmajorListBean.getClassificationId()))) {
                    textView.setTextColor(getResources().getColor(R.color.FBAA35));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.FF333333));
                }
            }
        };
        mLvTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //记录点击状态
                mPageNum = 1;
                mClassificationId = parentList.get(position).getClassificationId() + "";
                childId = 0;
                mType = mStrings.get(0);//tab状态改变
                mTypeData = mData.get(0);
                mTvTitle.setText(parentList.get(position).getName());
                mPersenter.postSubmajorDetail(Long.parseLong(mClassificationId), Long.valueOf(childId + ""), Long.parseLong(mShopId), mPageNum, 10, mType);
                lvAdapter.notifyDataSetChanged();
                mRvRight.scrollToPosition(0);
                // These refreshes redraw highlights for the new state; the goods list itself is
                // replaced only when the response arrives.
                classGoodsAdapter.notifyDataSetChanged();
                sonTitltAdapter.notifyDataSetChanged();
                setThisPosition(0);
                classChildAdapter.notifyDataSetChanged();
                //在进行点击后进行界面收起的逻辑
                isOpen = false;
                mLineClass.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.mipmap.fenlei_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvTitle.setCompoundDrawables(null, null, drawable, null);
            }
        });
        //分类标题1
        classChildAdapter = new BaseRecyclerAdapter<SubmajorDetailBean.ChildrenSubmajorListBean>(mContext, childList, R.layout.layout_classleft) {

            @Override
            protected void convert(BaseViewHolder helper, SubmajorDetailBean.ChildrenSubmajorListBean childrenSubmajorListBean) {
                helper.setText(R.id.tv_class_left, childrenSubmajorListBean.getName());
                View view = helper.getView(R.id.view_class);
                TextView tv_class_left = helper.getView(R.id.tv_class_left);
                LinearLayout line_classLeft = helper.getView(R.id.line_classLeft);
                View view_class2 = helper.getView(R.id.view_class2);
                // Only the row at thisPosition gets the selected look; the two indicator views
                // swap visibility between selected and unselected rows.
                if (helper.getLayoutPosition() == getthisPosition()) {
                    view.setVisibility(View.VISIBLE);
                    view_class2.setVisibility(View.INVISIBLE);
                    tv_class_left.setTextColor(getResources().getColor(R.color.FBAA35));
                    line_classLeft.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    view.setVisibility(View.INVISIBLE);
                    view_class2.setVisibility(View.VISIBLE);
                    tv_class_left.setTextColor(getResources().getColor(R.color.FF333333));
                    line_classLeft.setBackgroundColor(getResources().getColor(R.color.F4F4F4));
                }

            }
        };
        classChildAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A child tap keeps the parent category, resets page and tab before the request,
                // and then moves the highlight to the tapped row.
                mPageNum = 1;
                childId = childList.get(position).getId();
                mType = mStrings.get(0);//tab状态改变
                mTypeData = mData.get(0);
                mPersenter.postSubmajorDetail(Long.parseLong(mClassificationId), Long.valueOf(childId + ""), Long.parseLong(mShopId), mPageNum, 10, mType);
                mRvRight.scrollToPosition(0);
                classGoodsAdapter.notifyDataSetChanged();
                sonTitltAdapter.notifyDataSetChanged();
                setThisPosition(position);
                classChildAdapter.notifyDataSetChanged();
            }
        });
        //商品内容
        classGoodsAdapter = new BaseRecyclerAdapter<Home.GoodsRecommendBean.ContentBean>(mContext, mGoodPageListAll, R.layout.layout_classright) {

            @Override
            protected void convert(BaseViewHolder helper, Home.GoodsRecommendBean.ContentBean contentBean) {
                helper.setText(R.id.tv_title, contentBean.getName());
                helper.setText(R.id.tv_describe, contentBean.getAdvertise());
                MyRecyclerView recyclerView = helper.getView(R.id.tv_lable);
                DouUtils.bj(contentBean.getOriginalPriceStr(), contentBean.getPriceStr(), helper.getView(R.id.tv_meber_price));
                LabelUtils.setData(ClassificationActivity.this, recyclerView, contentBean.getLabel());
                //新人部分
                TextView tv_activity_type = helper.getView(R.id.tv_activity_type);
                String newuserPrice;
                // A null new-user price becomes the sentinel "-1", so the new-user badge and price
                // appear only for a new user on a row that has such a price.
                if (contentBean.getNewuserPrice() == null) {
                    newuserPrice = "-1";

                } else {
                    newuserPrice = contentBean.getNewuserPrice();
                }
                if (isNew && !"-1".equals(newuserPrice)) {
                    //不为空
                    tv_activity_type.setVisibility(View.VISIBLE);
                    tv_activity_type.setBackground(getResources().getDrawable(R.mipmap.xinren_bg));
                    tv_activity_type.setText("新人");
                    helper.setText(R.id.tv_price, "￥" + DouUtils.format(newuserPrice));
                } else {
                    String activityType;
                    // Otherwise the badge follows activityType: "1" shows activityValue times 10
                    // followed by 折 (0.85 gives 8.5 before DouUtils.format1), "2" shows the
                    // flash-sale text, and null or any other value hides the badge.
                    if (contentBean.getActivityType() == null) {
                        activityType = "0";//为空的时候
                    } else {
                        activityType = contentBean.getActivityType();
                    }
                    tv_activity_type.setBackground(getResources().getDrawable(R.mipmap.miaosha_bg));
                    helper.setText(R.id.tv_price, "￥" + DouUtils.format(contentBean.getPriceStr()));
                    if (activityType.equals("1")) {
                        tv_activity_type.setVisibility(View.VISIBLE);
                        tv_activity_type.setText(DouUtils.format1(Double.parseDouble(contentBean.getActivityValue()) * 10) + "折");
                    } else if (activityType.equals("2")) {
                        tv_activity_type.setVisibility(View.VISIBLE);
                        tv_activity_type.setText("秒杀");
                    } else {
                        tv_activity_type.setVisibility(View.GONE);

                    }
                }

                TextView tv_meber_price = helper.getConvertView().findViewById(R.id.tv_meber_price);
                // The original price is drawn struck through, beside the current price set above.
                tv_meber_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间线配置
                helper.setText(R.id.tv_meber_price, "￥" + contentBean.getOriginalPriceStr());
                helper.setText(R.id.tv_company, "/" + contentBean.getUnitStr());
                ImageView ivGoodsView = helper.getConvertView().findViewById(R.id.iv_goods);
                List<String> data = JsonUtils.toArray(contentBean.getImageUrl());//json变成List
                // imageUrl is a JSON array and only its first URL is loaded. The default image
                // is shown when the array is empty.
                if (data.size() != 0) {
                    Glide.with(mContext)
                            .load(data.get(0))
                            .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                            .error(R.mipmap.mr_gwctb)
                            .placeholder(R.mipmap.mr_gwctb)
                            .into(ivGoodsView);
                } else {
                    // Clearing first cancels any load still pending for a recycled row, so an
                    // older image cannot replace the default one later.
                    Glide.clear(ivGoodsView);
                    ivGoodsView.setImageResource(R.mipmap.mr_gwctb);
                }
                /*
                加入购物车事件
                 */
                final ImageView iv_add_shopcart = helper.getConvertView().findViewById(R.id.iv_add_shopcart);
                // The handler captures this row's contentBean, so it adds the item shown when the
                // row was bound.
                helper.setOnClickListener(R.id.iv_add_shopcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a token the user is sent to log in and nothing is added or
                        // animated.
                        if (mToken.equals("")) {
                            BaseUtils.goLoginIntent(mContext);
                        } else {
                            AddCartAnimation.AddToCart(iv_add_shopcart, btn_gouwuche, mContext, mRlGoodsList, 1);

                            // The goods type comes from the bound row. On success the cart is
                            // fetched again to update the bottom bar.
                            mAddShopCartPersenter.postAddShopCart(Long.valueOf(contentBean.getId() + ""), "ADD", Long.valueOf(mShopId), contentBean.getType() + "");
                        }
                    }
                });
            }
        };
        classGoodsAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // Type 1 goods open GoodsDetailsActivity and every other type opens
                // FoodDetailActivity; both get the id as a string and start only when the network
                // is available, otherwise a toast is shown.
                if (mGoodPageListAll.get(position).getType() == 1) {
                    intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", mGoodPageListAll.get(position).getId() + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);

                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", mGoodPageListAll.get(position).getId() + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);

                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }

            }
        });

        //黄色标题
        sonTitltAdapter = new BaseRecyclerAdapter<String>(mContext, mStrings, R.layout.layout_class_sontitle) {

            @Override
            protected void convert(BaseViewHolder helper, String s) {
                TextView textView = helper.getConvertView().findViewById(R.id.tv_title_item);//被选中选项设置
                helper.setText(R.id.tv_title_item, s);
                // The adapter shows labels from mData, so the selected tab is found by comparing
                // each label with mTypeData.
                if (mTypeData.equals(s)) {
                    textView.setTextColor(getResources().getColor(R.color.FBAA35));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.FF999999));
                }
            }
        };
        sonTitltAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tab tap changes only page and tab; the parent category and child stay as they
                // are.
                mPageNum = 1;
                mType = mStrings.get(position);//tab状态改变
                mTypeData = mData.get(position);
                mPersenter.postSubmajorDetail(Long.parseLong(mClassificationId), Long.valueOf(childId + ""), Long.parseLong(mShopId), mPageNum, 10, mType);
                classGoodsAdapter.notifyDataSetChanged();
                sonTitltAdapter.notifyDataSetChanged();
            }
        });

        //设置adapter
        mLvTitle.setAdapter(lvAdapter);
        mRvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLeft.setAdapter(classChildAdapter);
        classChildAdapter.openLoadAnimation(false);
        mRvRight.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRight.setAdapter(classGoodsAdapter);
        classGoodsAdapter.openLoadAnimation(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSonTitle.setLayoutManager(linearLayoutManager);
        mRvSonTitle.setAdapter(sonTitltAdapter);
        sonTitltAdapter.openLoadAnimation(false);
        // Index 0 of both lists is the default tab that every category or child change falls back
        // to.
        mStrings.add("hot");
        mStrings.add("new");
        mData.add("热卖推荐");
        mData.add("当季新品");
        // The tab adapter was built on mStrings but is switched to the labels here; clicks still
        // map the position back to mStrings for the request key.
        sonTitltAdapter.setData(mData);
        footView = LayoutInflater.from(this).inflate(R.layout.layout_class_lv, null);
        TextView viewById = footView.findViewById(R.id.tv_title_item);
        viewById.setText("上拉至下一分类");
    }


    /*
    进行数据获取加载
     */
    @Override
    public void postShopCartSuccess(final ShopCart data) {

        // Totals are summed over the rows this response returns, and every cart request made here
        // asks for page 1 with size 10.
        final List<ShopCart.ShoppingCartListBean> shopcartList = data.getShoppingCartList();
        PopUtils.setData(shopcartList);
        double sumPrice = 0;
        int sum = 0,i;
        for (i = 0; i < shopcartList.size(); i++) {
            ShopCart.ShoppingCartListBean shoppingCartListBean = shopcartList.get(i);

            // An empty price counts as 0, while num must parse as an integer. For example rows
            // (price "3.5", num "2") and (price "", num "1") give sumPrice 7.0 and sum 3, shown as
            // a count of 3 and a total of 7.00.
            double price = Double.parseDouble(TextUtils.isEmpty(shoppingCartListBean.getPrice()) ? "0" : shoppingCartListBean.getPrice());
            sumPrice += price * Integer.parseInt(shoppingCartListBean.getNum());
            sum += Integer.parseInt(shoppingCartListBean.getNum());
        }
        // The pay button looks active only when the cart holds at least one unit, but its click
        // listener is set either way.
        if (sum != 0) {
            tv_pay.setBackgroundColor(mContext.getResources().getColor(R.color.FBAA35));
        } else {
            tv_pay.setBackgroundColor(mContext.getResources().getColor(R.color.BBBBBB));
        }
        tv_pay.setText("去结算 (" + sum + "）");
        // The listener captures this response's list and total, so checkout uses the cart as it
        // was last loaded.
        final double finalSumPrice = sumPrice;
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断店铺状态,如果可以跳转进行跳转操作,并进行提示操作
                isXiaban(shopcartList, finalSumPrice);
            }
        });

        tv_price.setText("合计：￥" + String.format("%.2f", sumPrice));
    }

    @Override
    public void postDeleteSuccess(AddShopCart data) {
        // After the cart is cleared it is fetched again, so the popup and the bar show the change.
        shopCartPersenter.postShopCart(Long.valueOf(mShopId), 1, 10);
    }

    @Override
    public void postDeleteFail(String msg) {

    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void postShopCartFail(String msg) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The token is read on each resume, so a login made on another screen takes effect when
        // the user comes back.
        mToken = (String) SPUtils.get(mContext, "token", "");
        // The cart is loaded again too, so the bar and checkout follow changes made on other screens.
        shopCartPersenter.postShopCart(Long.valueOf(mShopId), 1, 10);
    }

    //未读消息设置
    private void initUnReadMessageViews(RelativeLayout mRlShopcart, int unreadCount, int btnGouwuche) {
        // Adds a DotView inside mRlShopcart, aligned to the right edge of the view with id
        // btnGouwuche; each call adds a new one. x7 is the pixel size of R.dimen.x7, since
        // applyDimension with COMPLEX_UNIT_PX returns it unchanged. For counts above 99 the dot
        // gets wrap-content width and a height of twice x7, otherwise a width of twice x7 and
        // height 0.
        int x7 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
        //列表中显示未读消息条目相关的view
        RelativeLayout.LayoutParams params;
        if (unreadCount > 99) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 2 * x7);
        } else {
            params = new RelativeLayout.LayoutParams(2 * x7, 0);
        }
        params.addRule(RelativeLayout.ALIGN_RIGHT, btnGouwuche);
        DotView dotView = new DotView(this);
        dotView.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
        dotView.setTextColor(getResources().getColor(R.color.white));
        dotView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
        dotView.setGravity(Gravity.CENTER);
        mRlShopcart.addView(dotView, params);
        dotView.setUnReadCount(unreadCount);
    }

    @Override
    public void postSubmajorDetailSuccess(SubmajorDetailBean data) {
        //刷新加载
        if (mPageNum == 1) {
            mGoodPageListAll.clear();
            mRefreshLayout.refreshFinish(0);
        } else {

            mRefreshLayout.loadmoreFinish(data.getSubmajorGoodsPageList() == null || data.getSubmajorGoodsPageList().isEmpty() ? 3 : 0);
        }
        //判断是否显示加载更多
        long total = data.getTotal();
        // setShowLoad gets true when total is 0 or when the current page number equals total, and
        // false otherwise; for example total 3 on page 3 passes true.
        if (total == 0) {// 如果商品种类不存在
            mRefreshLayout.setShowLoad(true);
        } else {
            if (mPageNum == total) {
                mRefreshLayout.setShowLoad(true);
            } else {
                mRefreshLayout.setShowLoad(false);
            }
        }
        isNew = data.getIsNewUser() == 100;//判断是否是新用户
        //商品数据
        List<Home.GoodsRecommendBean.ContentBean> submajorGoodsPageList;
        if (data.getSubmajorGoodsPageList() == null) {
            submajorGoodsPageList = new ArrayList<>();
        } else {
            submajorGoodsPageList = data.getSubmajorGoodsPageList();
        }
        // When a later page comes back empty the screen moves on to the next child: with four
        // children and thisPosition 1, child 2 is highlighted and page 1 of it is requested with
        // the first tab. At the last child nothing more is requested.
        if (submajorGoodsPageList.size() > 0) {
            //有数据就添加
            mGoodPageListAll.addAll(submajorGoodsPageList);
        } else {
            if (mPageNum != 1) {//没有数据并且不是第一页
                if (getthisPosition() < classChildAdapter.getData().size() - 1) {//不是最后一个子分类
                    setThisPosition(getthisPosition() + 1);//设置滑动后的新分类
                    classChildAdapter.notifyDataSetChanged();
                    //重新加载数据了
                    childId = childList.get(getthisPosition()).getId();//移动到下一分类
                    mType = mStrings.get(0);//新的状态恢复默认
                    mTypeData = mData.get(0);//新的状态恢复默认
                    mPageNum = 1;
                    mPersenter.postSubmajorDetail(Long.parseLong(mClassificationId), Long.valueOf(childId + ""), Long.parseLong(mShopId), mPageNum, 10, mType);
                    mRvRight.scrollToPosition(0);
                }
            }
        }
        // After such a move this still shows the old list; the page-1 request just sent clears it
        // when its response arrives.
        classGoodsAdapter.setData(mGoodPageListAll);//获取新数据
        //分类
        if (data.getChildrenSubmajorList() != null) {
            childList = data.getChildrenSubmajorList();
            classChildAdapter.setData(childList);
        }
        //分类标题
        parentList = data.getParentSubmajorList();
        lvAdapter.setData(parentList);
    }

    @Override
    public void postAddShopCartSuccess(AddShopCart data) {
        //加入
        shopCartPersenter.postShopCart(Long.valueOf(mShopId), 1, 10);
    }

    @Override
    public void postAddShopCartFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postSubmajorDetailFail(String msg) {
        ToastUtils.showToast(mContext, msg);
        // A failed first page just ends the refresh; a failed later page lowers mPageNum so the
        // same page can be asked for again.
        if (mPageNum == 1) {
            mRefreshLayout.refreshFinish(1);
        } else {
            mPageNum--;
            mRefreshLayout.loadmoreFinish(3);
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }


    @OnClick({R.id.iv_back, R.id.iv_shopcart, R.id.tv_title, R.id.line_class, R.id.btn_gouwuche, R.id.iv_search})
    public void onViewClicked(View view) {
        // The cart icon and the cart button both need a token; the icon opens ShopCartActivity
        // when the network is up, while the button opens the cart popup.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent1 = new Intent(mContext, SearchGoodsActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent1);

                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
            case R.id.iv_shopcart:
                if (mToken.equals("")) {
                    BaseUtils.goLoginIntent(mContext);
                } else {
                    Intent intent = new Intent(mContext, ShopCartActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);

                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }
                break;
            case R.id.tv_title:
                //判断是否展开
                if (!isOpen) {
                    isOpen = true;
                    mLineClass.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.fenlei_more_xs);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvTitle.setCompoundDrawables(null, null, drawable, null);
                } else {
                    isOpen = false;
                    mLineClass.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.fenlei_more);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvTitle.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.line_class:
                // Tapping the panel itself closes it, the same way a second title tap does.
                isOpen = false;
                mLineClass.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.mipmap.fenlei_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvTitle.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.btn_gouwuche:
                if (mToken.equals("")) {
                    BaseUtils.goLoginIntent(mContext);
                } else {
                    PopUtils.show();
                }
                break;
        }
    }

    //判断店铺状态
    private void isXiaban(final List<ShopCart.ShoppingCartListBean> shopcartList, final double finalPrice) {
        // Asks the server for the shop status before checkout. A result of 1 builds the order
        // lines and opens FillOrderActivity; any other result or an error shows the closed-shop
        // toast, and goLogin does nothing.
        HttpMethods.getInstance(this).shopStatus(
                new OnListBanlanceOrderCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        int b = (int) data;
                        if (b == 1) {
                            //店铺营业中,组装下单数据
                            Intent intent;
                            submitList.clear();
                            // Lines are added in reverse cart order, each a map holding the id,
                            // num and type strings of one cart row.
                            for (int i = shopcartList.size() - 1; i >= 0; i--) {
                                Map<String, String> artHashMap = new ArrayMap<>();
                                artHashMap.put("id", shopcartList.get(i).getId() + "");
                                artHashMap.put("num", shopcartList.get(i).getNum());
                                artHashMap.put("type", shopcartList.get(i).getGoodType());
                                submitList.add(artHashMap);
                            }
                            // An empty cart opens nothing and shows no message. orderAmount and
                            // price both carry the total with two decimals, so 7.0 becomes 7.00.
                            if (submitList.size() > 0) {
                                intent = new Intent(mContext, FillOrderActivity.class);
                                intent.putExtra("orderAmount", "" + String.format("%.2f", finalPrice));
                                intent.putExtra("goodsDetail", submitList);
                                intent.putExtra("price", String.format("%.2f", finalPrice));
                                if (NetworkUtils.isAvailable(mContext)) {
                                    startActivity(intent);

                                } else {
                                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                                }
                            }
                        } else {
                            ToastUtils.showToast(ClassificationActivity.this, "店铺已下班");
                        }
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(ClassificationActivity.this, "店铺已下班");
                    }

                    @Override
                    public void goLogin() {

                    }
                });
    }

    //按下返回键交给购物车弹窗处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and not passed to super, so whether the popup
        // closes or the screen ends is left to PopUtils.OnKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            PopUtils.OnKeyDown(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
