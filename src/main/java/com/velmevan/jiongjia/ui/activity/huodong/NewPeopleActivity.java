/*
 * Shows a promotion page built from one subject fetched by the id in the launching intent.
 * configViews prepares a rounded-corner transform and requests the subject. In the reply, the
 * first entry supplies the title image, and entries of type 2 are pooled into a coupon grid, with
 * one coupon split off as a header when their count is odd. The remaining entries become tabs
 * whose product lists fill a two-column grid. All adapters are created only inside that reply, so
 * click handlers that touch them must allow for their absence before it arrives.
 */
package com.velmevan.jiongjia.ui.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.mine.CouponActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.GetYHJUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.jiongjia.utils.LabelUtils;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.ZhuanTiBean;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.CornerTransform;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @explain :新人专区
 */
public class NewPeopleActivity extends BaseActivity {
    @BindView(R.id.iv_toobar_right)
    ImageView ivToobarRight;
    @BindView(R.id.topRecycler)
    RecyclerView topRecycler;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    /**
     * Rounds the corners of product images with radius 6; configViews sets its excepted corners
     * before any image is loaded.
     */
    private CornerTransform mTransformation;
    /**
     * Product grid; its contents are replaced by the list of whichever tab is selected.
     */
    private BaseRecyclerAdapter<ZhuanTiBean.ListBean> adapter;
    private BaseRecyclerAdapter<String> tabAdapter;
    /**
     * Index of the selected tab; each tab row compares its adapter position with it to choose the
     * highlighted style, so the first tab starts highlighted.
     */
    private int tabposition =0;
    /**
     * Entries left after the banner and the type-2 entries are removed; tab titles are built from
     * this same list in order, so tab i shows entry i.
     */
    List<ZhuanTiBean> datalist;
    /**
     * Coupon grid, filled with the pooled items of every type-2 entry.
     */
    private BaseRecyclerAdapter<ZhuanTiBean.ListBean> topAdapter;
    /**
     * Views of the header coupon; created only when listBean was split off from the pool.
     */
    private YhjHeardHolder holder;
    /**
     * Coupon taken out of the pool when the pooled count is odd and shown as a header above the
     * coupon grid. With 5 pooled coupons, the first becomes this header and 4 remain, filling two
     * full rows of the two-column grid.
     */
    ZhuanTiBean.ListBean listBean;

    private ImmersionBar mImmersionBar;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initDatas created the helper.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_newpeople;
    }

    @Override
    public void initDatas() {
        // Any earlier status bar state for this activity is destroyed before a fresh instance is
        // created with dark status bar text.
        ImmersionBar.with(this)
                .destroy();

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();

    }

    @Override
    public void configViews() {
        // The transform must exist before initData, because the product adapter's image loads use
        // it once the reply arrives.
        mTransformation = new CornerTransform(mContext, 6);
        mTransformation.setExceptCorner(false, false, true, true);

        initData();
    }

    private void initAdapter() {
        adapter = new BaseRecyclerAdapter<ZhuanTiBean.ListBean>(this, new ArrayList<ZhuanTiBean.ListBean>(), R.layout.layout_item_ification_class) {
            @Override
            protected void convert(final BaseViewHolder helper, final ZhuanTiBean.ListBean item) {

                helper.setText(R.id.tv_title_all, item.getName());
                TextView tv_yuanjia  = helper.getView(R.id.tv_yuanjia);
                DouUtils.bj(item.getOriginalPriceStr(),item.getPrice(),tv_yuanjia);
                // Appending an empty string turns the value into a String before it is formatted.
                helper.setText(R.id.tv_price_all, DouUtils.format(item.getPriceStr()+""));
                helper.setText(R.id.tv_yuanjia, "￥"+ DouUtils.format(item.getOriginalPriceStr()+""));
                TextView yuanjia = (TextView) helper.getView(R.id.tv_yuanjia);
                // setFlags replaces the paint's flags with the strikethrough flag alone.
                yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                TextView title = helper.getConvertView().findViewById(R.id.tv_title_all);
                RecyclerView recyclerView = helper.getConvertView().findViewById(R.id.tv_lable_all);
                LabelUtils.setData(mContext,recyclerView,item.getLabel());
                TextView tv_company_all = helper.getConvertView().findViewById(R.id.tv_company_all);
                tv_company_all.setText("/" + item.getUnitStr());
                // When a label string is present, the label row is shown and the title is capped
                // at one line. Otherwise the row is hidden but still takes its space, and the
                // title may use two lines.
                if (!TextUtils.isEmpty(item.getLabel())) {
                    recyclerView.setVisibility(View.VISIBLE);
                    title.setMaxLines(1);
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    title.setMaxLines(2);
                }


                ImageView imageView = helper.getConvertView().findViewById(R.id.iv_all);
                List<String> image = JsonUtils.toArray(item.getImageUrls());
                // Only the first decoded URL is loaded. With no URLs, any pending load on this
                // recycled view is cleared before the placeholder is set, so an image requested
                // for an earlier item cannot arrive later.
                if (image.size() != 0) {
                    Glide.with(mContext).load(image.get(0))
                            .bitmapTransform(new CenterCrop(mContext), mTransformation)
                            .error(R.mipmap.mr_mrtjtb)
                            .placeholder(R.mipmap.mr_mrtjtb)
                            .into(imageView);

                } else {
                    Glide.clear(imageView);
                    imageView.setImageResource(R.mipmap.mr_mrtjtb);
                }
                ImageView mImageView = helper.getConvertView().findViewById(R.id.img_add_shopcart);
                // Each bind installs a fresh listener that captures the current item, so a
                // recycled cell adds the product it is now showing.
                helper.setOnClickListener( R.id.img_add_shopcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id and the type both come from the bound item.
                        addShop(item.getId(),item.getType());
                    }
                });

            }
        };
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(false);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

                // Type "1" opens the goods detail screen and every other type opens the food
                // detail screen. Both pass the id as a string and start only when the network is
                // available; otherwise they show the no-network message.
                if (adapter.getItem(i).getType().equals("1")) {

                    Intent meIntent = new Intent(NewPeopleActivity.this, GoodsDetailsActivity.class);
                    meIntent.putExtra("id", adapter.getItem(i).getId()+"");
                    if (NetworkUtils.isAvailable(NewPeopleActivity.this)) {
                        startActivity(meIntent);
                    } else {
                        ToastUtils.showToast(NewPeopleActivity.this, getResources().getString(R.string.no_net));
                    }
                } else{

                    Intent intent = new Intent(NewPeopleActivity.this, FoodDetailActivity.class);
                    intent.putExtra("id", adapter.getItem(i).getId()+"");
                    if (NetworkUtils.isAvailable(NewPeopleActivity.this)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(NewPeopleActivity.this, getResources().getString(R.string.no_net));
                    }
                }
            }
        });
    }

    /**
     * 加入购物车
     */
    private void addShop(String goodsId, String type) {
        // The shop id defaults to "" when none is stored, and both ids go through Long.parseLong,
        // which throws NumberFormatException for an empty or non-numeric value.
        String shopId = (String) SPUtils.get(NewPeopleActivity.this, "shopId", "");
        ISubscriberOnNextListener<HttpResult<AddShopCart>> loginListener = new ISubscriberOnNextListener<HttpResult<AddShopCart>>() {

            @Override
            public void onNext(HttpResult<AddShopCart> t) {
                // Code 0 counts as success; any other code, and any transport error, shows the
                // failure message.
                if (t.getCode() == 0) {
                    ToastUtils.showToast(NewPeopleActivity.this,"加入购物车成功!");
                }else{
                    ToastUtils.showToast(NewPeopleActivity.this,"加入购物车失败!");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(NewPeopleActivity.this,"加入购物车失败!");
            }
        };
        HttpMethods.getInstance(NewPeopleActivity.this).postAddShopCart(new ProgressSubscriber<>(loginListener, NewPeopleActivity.this, true),
                Long.parseLong(goodsId), "1", Long.parseLong(shopId), type);
    }


    /**
     * Requests the subject whose id the launching intent carries under "id", as set by start, and
     * builds every list from the reply.
     */
    private void initData() {


        ISubscriberOnNextListener<HttpResult<List<ZhuanTiBean>>> newQuestionListListener = new ISubscriberOnNextListener<HttpResult<List<ZhuanTiBean>>>() {
            @Override
            public void onNext(HttpResult<List<ZhuanTiBean>> t) {
                // Code 0 builds the page. Code 2 closes it and opens login. Any other code closes
                // it and shows the server message.
                if (t.getCode() == 0) {
                    List<ZhuanTiBean> list = t.getData();
                    // An empty reply leaves the page blank, and no adapter is created.
                    if (list.size() == 0){
                        return;
                    }
                    final Iterator<ZhuanTiBean> iterator = list.iterator();
                    if(iterator!=null && iterator.hasNext()){
                        // The first entry is not a tab: its title string is loaded as the banner
                        // image URL, and then the entry is removed through the iterator.
                        ZhuanTiBean bannerBean = iterator.next();
                        Glide.with(mContext)
                                .load(bannerBean.getTitle())
                                .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                                .error(R.mipmap.mr_gwctb)
                                .placeholder(R.mipmap.mr_gwctb)
                                .into(iv_title);

                        iterator.remove();
                    }
                    List<ZhuanTiBean.ListBean> typeList2 = new ArrayList<>();
                    // The same iterator continues past the banner. Every entry of type 2 is
                    // removed and its items are pooled as coupons, while entries of other types
                    // stay as tabs. Removing through the iterator avoids a
                    // ConcurrentModificationException during the loop.
                    while (iterator.hasNext()) {
                        ZhuanTiBean bannerBean = iterator.next();
                        if (bannerBean.getType() == 2) {
                            iterator.remove();
                            typeList2.addAll(bannerBean.getList());
                        }
                    }
                    // With 3 pooled coupons, the first becomes listBean and 2 stay in the pool;
                    // with 4, nothing is split off.
                    if (typeList2.size()!= 0 && typeList2.size()%2 != 0){
                         listBean = typeList2.get(0);
                        typeList2.remove(0);
                    }


                    // datalist is the same list object, so tab index i maps to list.get(i). When
                    // only the banner and coupon entries existed, the method returns here before
                    // creating any adapter.
                    datalist = list;
                    if (list.size() == 0){
                        return;

                    }
                    //获取商品数据
                     List<ZhuanTiBean.ListBean> goodBean =  list.get(0).getList();

                    // initTopAdater must run after listBean is settled, because it reads listBean
                    // to decide whether to add the header. All three adapters must exist before
                    // the data calls below.
                    initTopAdater();
                    initTabAdapter();
                    initAdapter();

                    List<String> tabTitle = new ArrayList<>();
                    for (int i =0;i<list.size();i++){
                        tabTitle.add(list.get(i).getTitle());
                    }
                    tabAdapter.addAll(tabTitle);
                    adapter.setData(goodBean);
                    topAdapter.setData(typeList2);
                } else if (t.getCode() == 2) {
                    // The activity is closed before the login screen is opened.
                    finish();
                    BaseUtils.goLoginIntent(mContext);
                } else {
                    finish();
                    ToastUtils.showToast(NewPeopleActivity.this, t.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // Transport errors only show a message; unlike an unsuccessful code, they leave
                // the activity open.
                ToastUtils.showToast(NewPeopleActivity.this, msg);
            }
        };
        HttpMethods.getInstance(NewPeopleActivity.this)
                .getSubjectDetail(new ProgressSubscriber<>(newQuestionListListener, NewPeopleActivity.this, true),
                        getIntent().getStringExtra("id"));
    }

    //tab切换的下表
    private void initTabAdapter(){
        tabAdapter = new BaseRecyclerAdapter<String>(this, new ArrayList<String>(), R.layout.item_newpeople_tab) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

                TextView btn_title =  helper.getView(R.id.btn_title);
                LinearLayout ll_layout = helper.getView(R.id.ll_layout);
                btn_title.setText(item);
                // Every rebind recomputes the style from tabposition, so a full refresh after a
                // tap restyles all tabs.
                if (tabposition == helper.getAdapterPosition()){
                    ll_layout.setBackground(getResources().getDrawable(R.drawable.newpeople_bg));
                    btn_title.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    ll_layout.setBackground(getResources().getDrawable(R.drawable.newpeople_un_bg));
                    btn_title.setTextColor(Color.parseColor("#333333"));
                }

            }

        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.openLoadAnimation(false);
        tabAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {

            @Override
            public void onItemClick(View view, int i) {
                // The index is stored and the tabs refreshed before the data guard, so the
                // highlight moves even without data. The product grid then takes the list of the
                // entry at the same index in datalist.
                tabposition = i;
                tabAdapter.notifyDataSetChanged();
                if(datalist == null || datalist.size()==0){
                    return;
                }
                ZhuanTiBean bean = datalist.get(i);
                adapter.setData(bean.getList());
            }
        });
    }
    private void initTopAdater() {

        // Binds one coupon cell. Threshold text, type badge, price, name, end time and claim state
        // all come from the item, and each is reset on every bind.
        topAdapter = new BaseRecyclerAdapter<ZhuanTiBean.ListBean>(this, new ArrayList<ZhuanTiBean.ListBean>(), R.layout.item_zhuti_juan_item) {
            @Override
            protected void convert(final BaseViewHolder helper, final ZhuanTiBean.ListBean item) {

                TextView tv_price = (TextView) helper.getView(R.id.tv_price);
                TextView tvDanWei = (TextView) helper.getView(R.id.tv_Danwei);
                TextView tvName = (TextView) helper.getView(R.id.tv_juan_name);
                TextView tvTime = (TextView) helper.getView(R.id.tv_juan_time);
                TextView tvStatus = (TextView) helper.getView(R.id.btn_lingqu);
                TextView tv_guize = (TextView) helper.getView(R.id.tv_guize);
                // An empty threshold string removes the rule text and its space (GONE).
                if (TextUtils.isEmpty(item.getThresholdAmountStr())){
                    tv_guize.setVisibility(View.GONE);
                }else {
                    tv_guize.setVisibility(View.VISIBLE);
                    tv_guize.setText(item.getThresholdAmountStr());
                }

                // 1满减券 3品类券 4新人券 5运费券
                ImageView tvMessageStr =  helper.getView(R.id.iv_juan);
                // An empty type counts as 0. Like 2 or any value other than 1, 3, 4 or 5, it hides
                // the badge but keeps its space. A non-numeric type makes parseInt throw.
                int couponType = Integer.parseInt(TextUtils.isEmpty(item.getType())?"0":item.getType());
                if (couponType == 1){
                    tvMessageStr.setVisibility(View.VISIBLE);
                    tvMessageStr.setImageResource(R.mipmap.manjianjuan);
                }else if (couponType == 3){
                    tvMessageStr.setVisibility(View.VISIBLE);
                    tvMessageStr.setImageResource(R.mipmap.pinleijuan);
                }else if (couponType == 4){
                    tvMessageStr.setVisibility(View.VISIBLE);
                    tvMessageStr.setImageResource(R.mipmap.xinrenjuan);
                }else if (couponType == 5){
                    tvMessageStr.setVisibility(View.VISIBLE);
                    tvMessageStr.setImageResource(R.mipmap.yunfeijuan);
                }else {
                    tvMessageStr.setVisibility(View.INVISIBLE);
                }

                tv_price.setText(item.getPrice());
                tvName.setText(item.getName());
                tvTime.setText( item.getEndStr());

                // Status "1" means claimed, and the comparison is written so that a null status
                // falls to the claim branch. A claimed coupon gets a grey price and unit and a
                // non-clickable button.
                if ("1".equals(item.getStatus())) {
                    tvStatus.setText("已领取");
                    tvStatus.setClickable(false);
                    tv_price.setTextColor(Color.parseColor("#707070"));
                    tvDanWei.setTextColor(Color.parseColor("#707070"));
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.youhuijuan_h_bg));
                } else {
                    tv_price.setTextColor(Color.parseColor("#ffff6935"));
                    tvDanWei.setTextColor(Color.parseColor("#ffff6935"));
                    tvStatus.setText("领取");
                    tvStatus.setClickable(true);
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.lingqu_juan_bg));
                    tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Claims this one coupon by its id. On success only the local item is
                            // marked "1", and a full refresh rebinds this cell in the claimed
                            // style.
                            GetYHJUtils.getYhj(NewPeopleActivity.this, item.getId(), new GetYHJUtils.OnGetYHJUtilsListener() {
                                @Override
                                public void onSuccess() {
                                    // 刷新布局
                                    item.setStatus("1");
                                    notifyDataSetChanged();

                                }
                            });
                        }
                    });

                }


            }

            ;

        };
        topAdapter.openLoadAnimation(false);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        topRecycler.setLayoutManager(manager);
        topRecycler.setAdapter(topAdapter);
        // The header is built once here rather than in convert, so its views are filled directly
        // through YhjHeardHolder and must be updated by hand whenever its state changes.
        if (listBean != null ){

            // Inflating with the RecyclerView as parent but attachToRoot false gives the view its
            // layout params without adding it; addHeaderView then places it above the coupons.
            View inflate = LayoutInflater.from(NewPeopleActivity.this).inflate(R.layout.item_zhuti_juan_item_heards, topRecycler, false);
            holder = new YhjHeardHolder(inflate);
            topAdapter.addHeaderView(inflate);
            holder.tvPrice.setText(listBean.getPrice());
            holder.tvJuanName.setText(listBean.getName());
            holder.tvEndTime.setText( listBean.getEndStr());

                 TextView tv_guize = holder.tv_guize;
                if (TextUtils.isEmpty(listBean.getThresholdAmountStr())){
                    tv_guize.setVisibility(View.GONE);
                }else {
                    tv_guize.setVisibility(View.VISIBLE);
                    tv_guize.setText(listBean.getThresholdAmountStr());
                }

                // 1满减券 3品类券 4新人券 5运费券
                ImageView tvMessageStr =  holder.tvMessageStr;
                // Same badge rule as in the grid cells: only types 1, 3, 4 and 5 show an image.
                int couponType = Integer.parseInt(TextUtils.isEmpty(listBean.getType())?"0":listBean.getType());
                if (couponType == 1){
                    tvMessageStr.setVisibility(View.VISIBLE);
                    tvMessageStr.setImageResource(R.mipmap.manjianjuan);
                }else if (couponType == 3){
                    tvMessageStr.setVisibility(View.VISIBLE);
                    tvMessageStr.setImageResource(R.mipmap.pinleijuan);
                }else if (couponType == 4){
                    tvMessageStr.setVisibility(View.VISIBLE);
                    tvMessageStr.setImageResource(R.mipmap.xinrenjuan);
                }else if (couponType == 5){
                    tvMessageStr.setVisibility(View.VISIBLE);
                    tvMessageStr.setImageResource(R.mipmap.yunfeijuan);
                }else {
                    tvMessageStr.setVisibility(View.INVISIBLE);
                }
           // Same claimed rule as the grid cells, applied to the header's views.
           if ("1".equals(listBean.getStatus())) {
            holder.tvStatus.setText("已领取");
            holder.tvStatus.setClickable(false);
            holder.tvPrice.setTextColor(Color.parseColor("#707070"));
                    holder.tv_Danwei.setTextColor(Color.parseColor("#707070"));
            holder.tvStatus.setBackground(getResources().getDrawable(R.drawable.youhuijuan_h_bg));
        } else {
            holder.tvStatus.setText("领取");
            holder.tvPrice.setTextColor(Color.parseColor("#ffff6935"));
            holder.tv_Danwei.setTextColor(Color.parseColor("#ffff6935"));
            holder.tvStatus.setClickable(true);
            holder.tvStatus.setBackground(getResources().getDrawable(R.drawable.lingqu_juan_bg));
                    holder.tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The header is not drawn through convert, so after a successful claim
                            // its label, clickability and colours are changed here, alongside
                            // marking listBean claimed.
                            GetYHJUtils.getYhj(NewPeopleActivity.this, listBean.getId(), new GetYHJUtils.OnGetYHJUtilsListener() {
                                @Override
                                public void onSuccess() {
                                    // 刷新布局
                                    listBean.setStatus("1");
                                    holder.tvStatus.setText("已领取");
                                    holder.tvStatus.setClickable(false);
                                    topAdapter.notifyDataSetChanged();
                                    holder.tvPrice.setTextColor(Color.parseColor("#707070"));
                                    holder.tv_Danwei.setTextColor(Color.parseColor("#707070"));

                                }
                            });
                        }
                    });

        }
            // A missing remark shows as an empty message.
            String message = TextUtils.isEmpty(listBean.getRemark())?"":listBean.getRemark();

            holder.tvMessage.setText(message);



        }
    }

    @OnClick({R.id.iv_back, R.id.btn_login,R.id.btn_look_redPackage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Until the reply has built the coupon adapter, the claim-all button does nothing.
                if (topAdapter == null) {
                    break;
                }
                final List<ZhuanTiBean.ListBean> data = topAdapter.getData();
                StringBuffer stringBuffer = new StringBuffer();
                // Ids of unclaimed coupons, header first, are joined with trailing commas. With an
                // unclaimed header 7 and grid items 8 (claimed) and 9, the buffer holds "7,9," and
                // the cut below leaves "7,9".
                if (listBean != null){
                    if (!listBean.getStatus().equals("1")){
                        stringBuffer.append(listBean.getId() +",");
                    }
                }
                for (int i = 0 ;i < data.size();i++){
                    if (!data.get(i).getStatus().equals("1")){//1是已领取 0是未领取
                        stringBuffer.append(data.get(i).getId() +",");
                    }
                }

                // With no unclaimed coupon, no request is sent.
                if (stringBuffer.length() == 0){
                    ToastUtils.showToast(this,"暂无可领取的优惠券");

                    return;
                }
                String substring = stringBuffer.substring(0, stringBuffer.length()-1);
                // A single request claims every collected id. On success, every coupon in the
                // grid, including any already claimed, is marked "1" and the grid is redrawn.
                GetYHJUtils.getYhj(NewPeopleActivity.this, substring, new GetYHJUtils.OnGetYHJUtilsListener() {
                    @Override
                    public void onSuccess() {
                        // 刷新布局
                        if (listBean != null) {
                            listBean.setStatus("1");
                        }
                        for (int i =0; i<data.size();i++){
                            ZhuanTiBean.ListBean listBean1 = data.get(i);
                            listBean1.setStatus("1");
                            data.set(i,listBean1);
                        }
                        topAdapter.notifyDataSetChanged();
                        // holder exists only when listBean was split off, so listBean is non-null
                        // inside this check. The header's views are set by hand because convert
                        // does not draw them.
                        if (holder != null){

                            listBean.setStatus("1");
                            holder.tvStatus.setText("已领取");
                            holder.tvStatus.setClickable(false);
                            topAdapter.notifyDataSetChanged();
                            holder.tvPrice.setTextColor(Color.parseColor("#707070"));
                            holder.tv_Danwei.setTextColor(Color.parseColor("#707070"));

                        }
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            // Opens the coupon list screen only when the network is available.
            case R.id.btn_look_redPackage:
                //点击了查看红包按钮
                Intent meIntent_te = new Intent(mContext, CouponActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(meIntent_te);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
        }
    }

    /**
     * The id is stored under the "id" extra, which initData reads back to request the subject.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, NewPeopleActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Holds the header coupon's views; tvMessageStr is an ImageView used for the type badge,
     * despite its name.
     */
    class YhjHeardHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_juan_name)
        TextView tvJuanName;
        @BindView(R.id.tv_endTime)
        TextView tvEndTime;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_messageStr)
        ImageView tvMessageStr;
        @BindView(R.id.tv_Danwei)
        TextView tv_Danwei;
        @BindView(R.id.tv_guize)
        TextView tv_guize;
        /**
         * Fills every field from the given view; a missing required id makes the bind throw.
         */
        YhjHeardHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }








}
