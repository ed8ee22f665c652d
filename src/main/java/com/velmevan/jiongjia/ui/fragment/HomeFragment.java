/*
 * Drives the home screen: it gets a location, loads the home index for a shop, and fills the
 * category grid, activity tiles, banner, daily specials and three paged product tabs. attachView
 * creates the one-shot location client and asks for location permission. A grant starts a fix, and
 * onLocationChanged, a LocationInfo event or a pull-to-refresh then calls postHomeIndex.
 * postHomeIndexSuccess renders the result, stores mShopId, and starts the first page of all three
 * tab lists. Load-more picks one list from mPageType and its own page counter, and every list
 * callback finishes the one shared refresh layout. An accelerometer listener, built in setTabView
 * and registered in onResume, opens the membership code screen on a hard shake when a token is
 * stored.
 */
package com.velmevan.jiongjia.ui.fragment;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.adapter.CommonTabPagerAdapter;
import com.velmevan.jiongjia.adapter.GalleryAdapter;
import com.velmevan.jiongjia.base.BaseFragment;
import com.velmevan.jiongjia.contract.home.HomeContract;
import com.velmevan.jiongjia.contract.searchz.SearchListContract;
import com.velmevan.jiongjia.presenter.home.HomePersenter;
import com.velmevan.jiongjia.presenter.search.SearchListPersenter;
import com.velmevan.jiongjia.ui.activity.huodong.MiaoShaActivity;
import com.velmevan.jiongjia.ui.activity.huodong.NewPeopleActivity;
import com.velmevan.jiongjia.ui.activity.huodong.ZhuTiActivity;
import com.velmevan.jiongjia.ui.activity.utils.dao.DaoBuild;
import com.velmevan.jiongjia.ui.activity.utils.dao.DaoTimeUtils;
import com.velmevan.jiongjia.ui.activity.utils.dao.OnDaoListener;
import com.velmevan.jiongjia.ui.address.AddressActivity;
import com.velmevan.jiongjia.ui.classification.ClassificationActivity;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.home.MembershipCodeActivity;
import com.velmevan.jiongjia.ui.home.NoDeliveryActivity;
import com.velmevan.jiongjia.ui.home.SearchGoodsActivity;
import com.velmevan.jiongjia.ui.home.fragment.AllFragment;
import com.velmevan.jiongjia.ui.home.fragment.POTAFragment;
import com.velmevan.jiongjia.ui.home.fragment.RecommendFragment;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.jiongjia.utils.LabelUtils;
import com.velmevan.jiongjia.utils.NotificationsUtils;
import com.velmevan.jiongjia.utils.PermissionPageUtils;
import com.velmevan.jiongjia.view.CustomScrollViewPager;
import com.velmevan.jiongjia.view.GlideImageLoader;
import com.velmevan.jiongjia.view.MyRecyclerView;
import com.velmevan.jiongjia.view.XGallery;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.POTAResult;
import com.velmevan.library.bean.home.GoodPageListBean;
import com.velmevan.library.bean.home.Home;
import com.velmevan.library.bean.home.SubmajorListBean;
import com.velmevan.library.bean.main.LocationInfo;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：首页
 */
public class HomeFragment extends BaseFragment implements HomeContract.View, SearchListContract.View,
        AMapLocationListener, OnBannerListener, XGallery.OnGalleryPageSelectListener, GalleryAdapter.CurrentItemClickListener, AppBarLayout.OnOffsetChangedListener, CommonTabPagerAdapter.TabPagerListener {
    @BindView(R.id.banner) Banner mBanner;
    @BindView(R.id.mgv_home) MyRecyclerView mMgvHome;
    @BindView(R.id.iv_member) ImageView mIvMember;
    @BindView(R.id.tv_address) TextView mTvAddress;
    @BindView(R.id.tv_more_home) TextView mTvMoreHome;
    @BindView(R.id.tv_today_title) TextView mTvTodayTitle;
    @BindView(R.id.rv_goods) RecyclerView mRvGoods;
    @BindView(R.id.viewpager) CustomScrollViewPager mViewpager;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.appbar) AppBarLayout mAppbar;
    @BindView(R.id.collapsingToolbar) LinearLayout mCollapsingToolbar;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.srfl_flush_data) SmartRefreshLayout mSrflFlushData;
    @BindView(R.id.iv_home1) ImageView mIvHome1;
    @BindView(R.id.iv_opening_party) ImageView mIvOpeningParty;
    /**
     * Scroll indicator bar under the category grid; onScrolled moves it by changing its
     * leftMargin.
     */
    @BindView(R.id.mLinearLayout) LinearLayout mLinearLayout;
    /**
     * Wraps the category indicator; it is shown only when the home result has more than ten
     * categories.
     */
    @BindView(R.id.mHorizontalScrollView) CardView mHorizontalScrollView;
    @BindView(R.id.iv_home2) ImageView mIvHome2;
    @BindView(R.id.iv_home3) ImageView mIvHome3;
    @BindView(R.id.iv_home4) ImageView mIvHome4;
    /**
     * Holds tiles 3 and 4; it is shown only when the subject list has at least four entries.
     */
    @BindView(R.id.huodong_45) LinearLayout huodong_45;
    @BindView(R.id.line_day) LinearLayout mLineDay;
    @BindView(R.id.tv_miaosha_title) TextView tv_miaosha_title;
    @BindView(R.id.btn_home3) CardView btn_home3;//活动
    @BindView(R.id.btn_home4) CardView btn_home4;//活动
    /**
     * Handles the home index, POTA list and recommend list requests, and reports back through the
     * HomeContract.View callbacks below.
     */
    private HomePersenter mPersenter;
    private String mDeviceToken;
    /**
     * Backs the two-row horizontal category grid; postHomeIndexSuccess replaces its data with
     * mSubmajorLists.
     */
    private BaseRecyclerAdapter<SubmajorListBean> gvAdapter;
    /**
     * Backs the horizontal daily-specials row; it is built over the initial mSpecialPageList and
     * gets each new list through setData.
     */
    private BaseRecyclerAdapter<Home.SpecialPageListBean> rvGoodsAdapter;
    /**
     * Request code 1 for the location permission requests; the permission proxy routes code 1 to
     * requestSdcardSuccess and requestSdcardFailed.
     */
    private static final int WRITE_STORAGE = 1;
    private ImmersionBar mImmersionBar;
    /**
     * Banner entries from the latest home result; the three banner click handlers index into it.
     */
    private List<Home.SystemBannerListBean> bannerList;
    /**
     * Image URLs rebuilt from bannerList on every home result before mBanner.update.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Tab titles and subtitles are parallel lists indexed by tab position; setTabView reads both
     * at the same index, so they must stay the same length.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> titles_son = new ArrayList<>();
    private TextView mTv_title;
    private TextView mTv_son_title;
    private CommonTabPagerAdapter mAdapter;
    private AllFragment mAllFragment;
    private POTAFragment mPotaFragment;
    private RecommendFragment mRecomFragment;
    /**
     * Daily-specials data; it is replaced by the list from each home result that has one, and it
     * is saved in onSaveInstanceState.
     */
    private List<Home.SpecialPageListBean> mSpecialPageList = new ArrayList<>();
    /**
     * Items of the "All" tab (position 0), grown page by page in getShopTuiJianList and saved
     * across recreation.
     */
    private List<Home.GoodsRecommendBean.ContentBean> mGoodPageListAll = new ArrayList<>();
    private String mToken;
    /**
     * True when the last goodsRecommend response had getIsNewUser() equal to 100; it is passed to
     * AllFragment along with its data.
     */
    private boolean isNewUser;
    /**
     * Items of the POTA tab (position 1); postFoodListSuccess appends every page to this list.
     */
    private List<GoodPageListBean> mGoodPageListAll2 = new ArrayList<>();
    /**
     * Recommend tab items (position 2); postRecommendListSuccess refills it with only the latest
     * page.
     */
    private List<Home.GoodsRecommendBean.ContentBean> mGoodPageListAll3 = new ArrayList<>();
    /**
     * One page counter per tab; refresh resets all three to 1, load-more raises one, and a failed
     * load-more lowers it again.
     */
    private int mPageNum1 = 1;
    private int mPageNum2 = 1;
    private int mPageNum3 = 1;
    /**
     * Tab selected for load-more: 1 = All, 2 = POTA, 3 = Recommend, set in onTabSelected from the
     * tab position.
     */
    private int mPageType = 1;
    /**
     * Current shop id as a decimal string; load-more and the POTA and recommend fetches parse it
     * with Long.valueOf, so one of the home callbacks or eventThread must have set it first.
     */
    private String mShopId;
    private AMapLocationClientOption mLocationOption;//声明AMapLocationClientOption对象
    private AMapLocationClient mLocationClient;//声明AMapLocationClient类对象
    /**
     * Latest coordinates, kept as doubles and passed on as strings to the server, to SPUtils and
     * to AddressActivity.
     */
    private double mLat;
    private double mLon;
    /**
     * City name copied from BaseUtils.city; it is re-read on every location result.
     */
    private String mCity = BaseUtils.city;
    private SearchListPersenter mSearchListPersenter;
    private List<SubmajorListBean> mSubmajorLists;
    /**
     * Shop id from the last LocationInfo that carried one; while it is nonzero, pull-to-refresh
     * reloads that shop instead of requesting location again.
     */
    private int mLocationShopId = 0;
    /**
     * Sum of the horizontal dx of the category grid; it sets the indicator offset and is reset to
     * 0 with the grid's scroll position.
     */
    private int dxx = 0;
    /**
     * While true, the next home result writes its name into the address text; postHomeIndexSuccess
     * clears it and eventThread sets it again for coordinate-based locations.
     */
    private boolean isShowServiceLocation = true;
    /**
     * Subject slots from the home result: index 0 goes to subjectId0, index 1 to subjectId (flash
     * sale), and indexes 2 to 4 to the matching numbered fields.
     */
    private String subjectId, subjectId0, subjectId2, subjectId3, subjectId4;   //活动id
    private String type0, type2, type3, type4;   //活动类型
    private String title0, title2, title3, title4;   //标题
    /**
     * Countdown for the flash-sale subject, created in initDatas; its listener sets isDaoing,
     * which onViewClicked checks before opening the sale.
     */
    private DaoBuild daoBuild;
    private boolean isDaoing = false;
    // 显示通知权限的对话框
    private ICommonDialog dialogByType2;
    // 显示定位的对话框
    private ICommonDialog dialogByType2s;
    /**
     * True until NoDeliveryActivity has been opened once; after that onResume also runs the
     * notification-permission check.
     */
    private boolean isShowNoAddress = true;
    /**
     * Allows one shake action per registration; registerListener sets it and a successful shake
     * clears it.
     */
    private boolean isStart = true;

    /**
     * 获取实例
     */
    public static HomeFragment newInstance(String param1, String param2) {
        // Builds the fragment and attaches an argument bundle holding the two given strings.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("", param1);
        args.putString("", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up the status bar, the location client, the presenters, the EventBus subscription and
     * the tab styling; the location client is created before the permission request because the
     * grant handler starts it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void attachView() {
        // Destroys any earlier ImmersionBar bound to the activity before a new one is created with
        // light status-bar text.
        ImmersionBar.with(getActivity()).destroy();
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarDarkFont(false).init();
        // Device token read once here and sent with every postHomeIndex call.
        mDeviceToken = (String) SPUtils.get(mContext, "deviceToken", "");
        //初始化
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位超时时间
        mLocationOption.setHttpTimeOut(8000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        // Asks for coarse location under code 1; a grant reaches requestSdcardSuccess, which
        // starts the single location fix, and a denial reaches requestSdcardFailed, which shows
        // the settings dialog.
        MPermissions.requestPermissions(this, WRITE_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        //首页数据
        mPersenter = new HomePersenter();
        // Attaching the presenter before the location fix can complete makes sure postHomeIndex
        // always has a view to call back.
        mPersenter.attachView(this);
        //搜素列表数据
        mSearchListPersenter = new SearchListPersenter();
        mSearchListPersenter.attachView(this);

        // Delivers LocationInfo events to eventThread; onDestroyView unregisters this.
        EventBus.getDefault().register(this);

        // Tab order here must match getFragment positions and the mPageType mapping: 0 All, 1
        // POTA, 2 Recommend.
        titles.add("全部");
        titles.add("POTA");
        titles.add("推荐");
        titles_son.add("猜你喜欢");
        titles_son.add("私厨精选");
        titles_son.add("大家都在买");

        // Wires the pull-to-refresh and load-more listeners before any data arrives.
        setFlush();
        //设置tablayout
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewpager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches the pager page without animation so the tab and the page change
                // together.
                mViewpager.setCurrentItem(tab.getPosition(), false);
                // Every tab carries the custom view inflated in setTabView, so the lookups below
                // find the title, subtitle and underline views.
                View mView = tab.getCustomView();
                TextView mTv_title = mView.findViewById(R.id.tv_title);
                TextView mTv_son_title = mView.findViewById(R.id.tv_son_title);
                View mView_title = mView.findViewById(R.id.view_title);
                mTv_title.setTextColor(getActivity().getResources().getColor(R.color.FBAA35));
                mTv_son_title.setTextColor(getActivity().getResources().getColor(R.color.white));
                mTv_son_title.setBackgroundResource(R.drawable.frame_4_fbaa35);
                mView_title.setBackgroundColor(getActivity().getResources().getColor(R.color.FBAA35));
                // Records which list load-more should page: position 0 gives 1, position 1 gives
                // 2, and any other position gives 3.
                if (tab.getPosition() == 0) {
                    mPageType = 1;
                } else if (tab.getPosition() == 1) {
                    mPageType = 2;
                } else {
                    mPageType = 3;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected look: grey texts, and no background on the underline or
                // the subtitle.
                View mView = tab.getCustomView();
                TextView mTv_title = mView.findViewById(R.id.tv_title);
                TextView mTv_son_title = mView.findViewById(R.id.tv_son_title);
                View mView_title = mView.findViewById(R.id.view_title);
                mTv_title.setTextColor(getActivity().getResources().getColor(R.color.FF333333));
                mTv_son_title.setTextColor(getActivity().getResources().getColor(R.color.FF666666));
                mView_title.setBackground(null);
                mTv_son_title.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds the adapters and the pager, adds the tab views, and starts listening to app-bar
     * collapse; initAdapter must run before mRvGoods.setAdapter because it creates rvGoodsAdapter.
     */
    @Override
    public void initDatas() {
        // Countdown helper bound to this fragment's root view; postHomeIndexSuccess restarts it
        // for the flash-sale subject.
        daoBuild = DaoTimeUtils.init(this, parentView);
        initAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvGoods.setLayoutManager(linearLayoutManager);
        mRvGoods.setAdapter(rvGoodsAdapter);

        rvGoodsAdapter.openLoadAnimation(false);

        // The pager adapter gets this fragment as its listener and calls getFragment for each of
        // the titles.size() pages.
        mAdapter = new CommonTabPagerAdapter(getChildFragmentManager(), titles.size(), titles, getActivity());
        mAdapter.setListener(this);
        mViewpager.setAdapter(mAdapter);
        // With three pages and a limit of 3, the pager keeps all three tab pages attached when the
        // user switches tabs.
        mViewpager.setOffscreenPageLimit(3);
        // Pager swipes update the selected tab, and tab taps move the pager, keeping the two in
        // step.
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewpager));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The tabs are added only after the tab listener from attachView is in place.
        setTabView();

        // onOffsetChanged restyles the tabs as the app bar collapses or expands.
        mAppbar.addOnOffsetChangedListener(this);
    }

    /**
     * 弹出提示有关通知权限的Dialog.
     */
    private void shartTongZhiQx() {
        // The dialog is created once and the field is never cleared, so later calls return without
        // showing it again.
        if (dialogByType2 != null) {
            return;
        }
        dialogByType2 = CommonDialogFactory.createDialogByType(getActivity(), 302);
        dialogByType2.setTitleText("提示");
        dialogByType2.setContentText("通知权限已关闭是否开启?");
        dialogByType2.setCancelBtn("取消", null);
        dialogByType2.setOkBtn("确定", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sends the user to the notification settings, then closes the dialog.
                NotificationsUtils.toNotificationSetting(getActivity());
                dialogByType2.dismiss();
            }
        });
        dialogByType2.show();
    }

    /**
     * 弹出提示有关定位权限的Dialog.
     */
    private void shartLocationQx() {
        // Closes any earlier location dialog and builds a new one, so repeated denials leave only
        // one on screen.
        if (dialogByType2s != null) {
            dialogByType2s.dismiss();
        }
        dialogByType2s = CommonDialogFactory.createDialogByType(getActivity(), 302);
        dialogByType2s.setTitleText("提示");
        dialogByType2s.setContentText("定位权限已关闭是否开启");
        dialogByType2s.setCancelBtn("取消", null);
        dialogByType2s.setOkBtn("确定", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(getActivity());
                // Opens the app's permission page; after returning, the user can grant location
                // and pull to refresh.
                permissionPageUtils.jumpPermissionPage();
                dialogByType2s.dismiss();
            }
        });
        dialogByType2s.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isShowNoAddress) {
            NotificationsUtils.initNotification(getActivity(), new NotificationsUtils.OnCloseNotificationListener() {
                @Override
                public void onClose() {
                    shartTongZhiQx();
                }
            });
        }
        // Token re-read on every resume; the shake handler, banner clicks and member click treat
        // an empty string as logged out.
        mToken = (String) SPUtils.get(mContext, "token", "");
        // Resets the shake clock so accelerometer events in the first 70 ms after resuming are
        // ignored.
        lastTime = System.currentTimeMillis();
        registerListener();
    }

    //解除监听器
    public void unregisterListener() {
        // sensorManager stays null until yaoyiyao has run, so before that both register and
        // unregister do nothing.
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener, sensor);
        }
    }

    //加速度传感器
    SensorManager sensorManager;
    /**
     * Default accelerometer, found in yaoyiyao.
     */
    Sensor sensor;
    /**
     * Time set in onResume; onSensorChanged ignores events that arrive less than 70 ms after it.
     */
    private long lastTime;
    /**
     * Previous accelerometer reading, used to compute the change between two events; cleared after
     * a shake fires.
     */
    float lastX, lastY, lastZ;

    //注册监听器
    public void registerListener() {
        // Registers at SENSOR_DELAY_UI and sets isStart again, so exactly one more strong shake
        // can trigger the action.
        if (sensorManager != null) {
            isStart = true;
            // 参数三，检测的精准度
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }


    /**
     * Accelerometer listener created in yaoyiyao; it unregisters itself after a strong shake.
     */
    private SensorEventListener listener;

    /**
     * Stops shake detection while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mGoodPageListAll = (List<Home.GoodsRecommendBean.ContentBean>) savedInstanceState.getSerializable("goodList1");
            mGoodPageListAll2 = (List<GoodPageListBean>) savedInstanceState.getSerializable("goodList2");
            mGoodPageListAll3 = (List<Home.GoodsRecommendBean.ContentBean>) savedInstanceState.getSerializable("goodList3");
            mSpecialPageList = (List<Home.SpecialPageListBean>) savedInstanceState.getSerializable("specialPageList");
            // On a newly created instance rvGoodsAdapter is still null because initAdapter runs
            // later, so this check skips it; the restored list is used once the adapters exist.
            if (rvGoodsAdapter != null && mSpecialPageList != null && mSpecialPageList.size() > 0) {
                rvGoodsAdapter.setData(mSpecialPageList);
            }
            // Fragments are built only when no instance exists yet, and each gets the list
            // restored for its tab.
            if (mAllFragment == null && mGoodPageListAll != null) {
                mAllFragment = AllFragment.newInstance(mGoodPageListAll, isNewUser);
            }
            if (mPotaFragment == null && mGoodPageListAll2 != null) {
                mPotaFragment = POTAFragment.newInstance(mGoodPageListAll2);
            }
            if (mRecomFragment == null && mGoodPageListAll3 != null) {
                mRecomFragment = RecommendFragment.newInstance(mGoodPageListAll3);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("goodList1", (Serializable) mGoodPageListAll);
        outState.putSerializable("goodList2", (Serializable) mGoodPageListAll2);
        outState.putSerializable("goodList3", (Serializable) mGoodPageListAll3);
        outState.putSerializable("specialPageList", (Serializable) mSpecialPageList);
        super.onSaveInstanceState(outState);
    }

    /**
     * Receives LocationInfo on the main thread. A nonzero shop id reloads by shop and writes the
     * given place name; zero reloads by the given coordinates and lets the server name fill the
     * address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(LocationInfo info) {
        if (info.getShopId() != 0) {
            mLocationShopId = info.getShopId();
            // For example, shop id 25 becomes "25" here and 25L in the request, and load-more
            // later reuses that string.
            mShopId = info.getShopId() + "";
            mPersenter.postHomeIndex("", "", mCity, Long.valueOf(mShopId), mDeviceToken);
            mTvAddress.setText(info.getLocationName());
        } else {
            // Keeps the new coordinates so AddressActivity and later requests use them.
            mLat = info.getLat();
            mLon = info.getLon();
            // The next home result, coming from these coordinates, will write its name into the
            // address text.
            isShowServiceLocation = true;
            String shopId = (String) SPUtils.get(getActivity(), "shopId", "12");
            mPersenter.postHomeIndex("" + mLat, "" + mLon, mCity, null, mDeviceToken);
        }
    }

    /**
     * Refresh starts all three lists again from page 1; load-more asks for the next page of size
     * 10 for the tab picked by mPageType.
     */
    private void setFlush() {
        //刷新
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageNum1 = 1;
                mPageNum2 = 1;
                mPageNum3 = 1;
                // A shop chosen through LocationInfo is reloaded directly; otherwise both location
                // permissions are requested, and the grant starts a new fix whose result calls
                // postHomeIndex.
                if (mLocationShopId != 0) {
                    mPersenter.postHomeIndex("", "", mCity, Long.valueOf(mLocationShopId + ""), mDeviceToken);
                } else {
                    MPermissions.requestPermissions(HomeFragment.this, WRITE_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        });

        //加载
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only the counter of the current tab moves; for example, on POTA mPageNum2 goes
                // from 1 to 2 and page 2 is requested for mShopId.
                if (mPageType == 1) {
                    mPageNum1++;
                    getShopTuiJianList(mPageNum1, 10);
                } else if (mPageType == 2) {
                    mPageNum2++;
                    mPersenter.postFoodList(mPageNum2, 10, Long.valueOf(mShopId));
                } else {
                    mPageNum3++;
                    mPersenter.postRecommendList(mPageNum3, 10, Long.valueOf(mShopId));
                }
            }
        });
    }

    /**
     * Fetches one page of the All tab through HttpMethods.goodsRecommend with a progress
     * subscriber, then fills or extends AllFragment.
     */
    private void getShopTuiJianList(int pageNum, int pageSize) {
        Log.e("ssssssssssssssssssss", pageNum + "");
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<Home.GoodsRecommendBean>>() {
            @Override
            public void onNext(HttpResult<Home.GoodsRecommendBean> goodsRecommendBeanHttpResult) {
                // Only code 0 changes the list; any other code just ends the refresh or load-more
                // animation below.
                if (goodsRecommendBeanHttpResult.getCode() == 0) {
                    Home.GoodsRecommendBean data = goodsRecommendBeanHttpResult.getData();
                    List<Home.GoodsRecommendBean.ContentBean> content = data.getContent();
                    // The new-user flag comes from every page and is passed with the data, so the
                    // latest page sets how AllFragment shows it.
                    if (data.getIsNewUser() == 100) {
                        isNewUser = true;
                    } else {
                        isNewUser = false;
                    }
                    if (content.size() > 0) {
                        // Callers always pass mPageNum1, so this check equals checking pageNum:
                        // page 1 replaces the list and later pages append.
                        if (mPageNum1 == 1) {
                            mGoodPageListAll.clear();
                            mGoodPageListAll.addAll(content);
                            // mAllFragment must already exist, either from getFragment or from the
                            // restore in onCreate.
                            mAllFragment.setDataList(content, isNewUser);
                        } else {
                            mGoodPageListAll.addAll(content);
                            mAllFragment.addData(content, isNewUser);
                        }
                    } else {
                        // An empty first page clears the tab; an empty page of any number marks
                        // the shared refresh layout as having no more data.
                        if (mPageNum1 == 1) {
                            mGoodPageListAll.clear();
                            mAllFragment.setDataList(mGoodPageListAll, isNewUser);
                        }
                        mSrflFlushData.finishLoadMoreWithNoMoreData();
                    }
                }
                if (mSrflFlushData.isLoading()) {
                    mSrflFlushData.finishLoadMore();
                }
                if (mSrflFlushData.isRefreshing()) {
                    mSrflFlushData.finishRefresh();
                }
            }

            @Override
            public void onError(String errorInfo) {
                Log.e("ssssssssssssssss", errorInfo);
                if (mSrflFlushData.isLoading()) {
                    // A failed load-more undoes its increment, so the next attempt asks for the
                    // same page again; for example, failing page 3 leaves mPageNum1 at 2.
                    mPageNum1--;
                    mSrflFlushData.finishLoadMore();
                }
                if (mSrflFlushData.isRefreshing()) {
                    mSrflFlushData.finishRefresh();
                }
                ToastUtils.showToast(getActivity(), errorInfo);
            }
        };
        HttpMethods.getInstance(getActivity()).goodsRecommend(new ProgressSubscriber<>(onNextListener, getActivity(), true), pageNum, pageSize);
    }

    /**
     * Sets up the category grid with its scroll indicator and the daily-specials row, together
     * with their item clicks.
     */
    private void initAdapter() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float d30 = getResources().getDimension(R.dimen.x30);
        float d25 = getResources().getDimension(R.dimen.x25);
        gvAdapter = new BaseRecyclerAdapter<SubmajorListBean>(getActivity(), new ArrayList<SubmajorListBean>(),
                R.layout.layout_home_gv) {
            @Override
            protected void convert(BaseViewHolder helper, SubmajorListBean item) {
                helper.setText(R.id.tv_class, item.getName());
                LinearLayout mView = (LinearLayout) helper.getView(R.id.ll_layout);
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                // Each category cell is one fifth of the screen width minus d30; for example, a
                // 1080 px screen with a d30 of 30 px gives 210 px cells, so five columns fit.
                layoutParams.width = (int) ((screenWidth - d30) / 5);
                mView.setLayoutParams(layoutParams);
                ImageView imageView = helper.getConvertView().findViewById(R.id.img_class);
                Glide.with(mContext).load(item.getUrl()).bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).placeholder(R.mipmap.mr_jgtb).into(imageView);
            }
        };

        // Two rows scrolling sideways, so items fill each column top to bottom and ten items make
        // up the five visible columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mMgvHome.setLayoutManager(gridLayoutManager);
        mMgvHome.setAdapter(gvAdapter);
        gvAdapter.openLoadAnimation(false);
        mMgvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //newState是当前的滑动状态
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Moves the indicator in proportion to how far the grid has scrolled, so scrolling the
            // grid to its end moves the bar by d25.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //这里的dx为 水平方向滚动的偏移值，正数为向右，负数为向左。dy为垂直方向滚动的偏移值，正数为向下，负数为向上
                super.onScrolled(recyclerView, dx, dy);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLinearLayout.getLayoutParams();
                dxx += dx;
                int size;
                // size counts the columns beyond the first five: 14 items give (14-10)/2 = 2, and
                // 15 items give 2 + 1 = 3 because the odd item needs its own column.
                if (gvAdapter.getItemCount() % 2 == 0) {
                    size = (gvAdapter.getItemCount() - 10) / 2;
                } else {
                    size = (gvAdapter.getItemCount() - 10) / 2 + 1;
                }
                // zcd is the scrollable width in pixels and zxl is the indicator movement per
                // scrolled pixel; for example, 2 columns of 210 px give 420 px, and a d25 of 25 px
                // gives about 0.06.
                float zcd = size * ((screenWidth - d30) / 5);
                float zxl = d25 / zcd;
                // With the example above, a total dx of 420 px gives a leftMargin of 25 px, the
                // full travel of the indicator.
                lp.leftMargin = (int) (dxx * zxl);
                mLinearLayout.setLayoutParams(lp);
            }
        });
        gvAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ClassificationActivity.class);
                // Positions line up with mSubmajorLists because postHomeIndexSuccess passes this
                // same list to gvAdapter.setData.
                intent.putExtra("classificationId", mSubmajorLists.get(position).getClassificationId() + "");
                intent.putExtra("classificationName", mSubmajorLists.get(position).getName());
                // The category screen opens only when a network is available; otherwise a
                // no-network toast is shown.
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
            }
        });

        rvGoodsAdapter = new BaseRecyclerAdapter<Home.SpecialPageListBean>(mContext, mSpecialPageList, R.layout.layout_gallery_item) {
            @Override
            protected void convert(BaseViewHolder helper, Home.SpecialPageListBean item) {
                TextView tv_title = (TextView) helper.getConvertView().findViewById(R.id.tv_title_gallery);
                RecyclerView rv = (RecyclerView) helper.getConvertView().findViewById(R.id.tv_lable_gallery);
                // Fills the label row, then DouUtils.bj compares the original price with the price
                // for the original-price view.
                LabelUtils.setData(mContext, rv, item.getLabel());
                DouUtils.bj(item.getOriginPrice(), item.getPrice(), helper.getView(R.id.tv_original_gallary));
                // With labels the title gets one line and the label row shows; without them the
                // row is INVISIBLE, so it still takes space, and the title gets two lines.
                if (item.getLabel().size() != 0) {
                    tv_title.setMaxLines(1);//显示一行
                    rv.setVisibility(View.VISIBLE);
                } else {
                    rv.setVisibility(View.INVISIBLE);
                    tv_title.setMaxLines(2);//显示两行
                }
                helper.setText(R.id.tv_title_gallery, item.getName());
                helper.setText(R.id.tv_price_gallery, "￥" + item.getPrice());
                TextView tv_original = (TextView) helper.getConvertView().findViewById(R.id.tv_original_gallary);
                // Strikes through the original price so it reads as the old price next to the
                // current one.
                tv_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                helper.setText(R.id.tv_original_gallary, "￥" + item.getOriginPrice());
                ImageView imageView = (ImageView) helper.getConvertView().findViewById(R.id.iv_gallery);
                // images holds a JSON array. Only the first URL is shown, and the default image
                // is shown when it is empty.
                List<String> listImg = JsonUtils.toArray(item.getImages());
                // Only the first image URL is loaded, with the default picture as placeholder and
                // error image.
                if (listImg.size() != 0) {
                    Glide.with(mContext).load(listImg.get(0)).
                            bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                            .error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb)
                            .into(imageView);
                } else {
                    // Clearing cancels any load still pending for this recycled view, so an older
                    // item's image cannot replace the default picture.
                    Glide.clear(imageView);
                    imageView.setImageResource(R.mipmap.mr_mrtjtb);
                }
            }
        };
        rvGoodsAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 1 opens GoodsDetailsActivity; any other type opens FoodDetailActivity, and
                // both get the item id as a string.
                if (mSpecialPageList.get(position).getType() == 1) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", mSpecialPageList.get(position).getId() + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", mSpecialPageList.get(position).getId() + "");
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
     * Inflates one custom tab view per title and gives the first tab the selected style, because
     * it starts out selected.
     */
    private void setTabView() {
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View mView = inflater.inflate(R.layout.layout_tablayout, null);
            tab.setCustomView(mView);
            View mView_title = mView.findViewById(R.id.view_title);
            // mTv_title and mTv_son_title end up holding the views of the last tab; the tab
            // listeners look views up again instead of using these fields.
            mTv_title = (TextView) mView.findViewById(R.id.tv_title);
            mTv_title.setText(titles.get(i));
            mTv_son_title = (TextView) mView.findViewById(R.id.tv_son_title);
            mTv_son_title.setText(titles_son.get(i));
            mTabLayout.addTab(tab);
            if (i == 0) {
                mTv_title.setTextColor(getActivity().getResources().getColor(R.color.FBAA35));
                mTv_son_title.setTextColor(getActivity().getResources().getColor(R.color.white));
                mTv_son_title.setBackgroundResource(R.drawable.frame_4_fbaa35);
                mView_title.setBackgroundColor(getActivity().getResources().getColor(R.color.FBAA35));
            }
        }
        // The shake listener is created here, so registerListener in onResume has no effect until
        // initDatas has run.
        yaoyiyao();
    }

    /**
     * Reached through the permission proxy when code 1 is granted; the client is set to locate
     * once, so one onLocationChanged call follows.
     */
    @PermissionGrant(WRITE_STORAGE)
    public void requestSdcardSuccess() {
        // The client is null after onDestroyView, and then nothing is started.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @PermissionDenied(WRITE_STORAGE)
    public void requestSdcardFailed() {
        shartLocationQx();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 asks for coarse location again, and a grant then starts a new location
        // fix.
        switch (requestCode) {
            //当从软件设置界面，返回当前程序时候触发此方法
            case 200:
                MPermissions.requestPermissions(HomeFragment.this, WRITE_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                double mLat = location.getLatitude();
                double mLon = location.getLongitude();
                // The coordinates are saved as strings under "lat" and "lon"; postHomeIndexSuccess
                // saves them again when the area is served.
                SPUtils.put(mContext, "lat", "" + mLat);
                SPUtils.put(mContext, "lon", "" + mLon);
                mCity = BaseUtils.city;
                this.mLat = mLat;
                this.mLon = mLon;
                LogUtils.d(this.mLat + "----mLon---" + this.mLon + "-----mCity---" + mCity);
                mPersenter.postHomeIndex("" + this.mLat, "" + this.mLon, mCity, null, mDeviceToken);
            } else {
                LogUtils.i("----------location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                mCity = BaseUtils.city;
                mLat = 0;
                mLon = 0;
                LogUtils.d(this.mLat + "----mLon---" + this.mLon + "-----mCity---" + mCity);
                // Uses the shop id saved by postHomeIndexSuccess; for example, a saved "12" is
                // sent as 12L with coordinates "0.0".
                String shopId = (String) SPUtils.get(getActivity(), "shopId", "");
                if (TextUtils.isEmpty(shopId)) {
                    mPersenter.postHomeIndex("" + mLat, "" + mLon, mCity, null, mDeviceToken);
                } else {
                    mPersenter.postHomeIndex("" + mLat, "" + mLon, mCity, Long.parseLong(shopId), mDeviceToken);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        //将请求结果传递MPermissions框架处理
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void postHomeIndexSuccess(Home home) {
        //商品分类数据
        mSubmajorLists = home.getSubmajorList();
        // The indicator card shows only when there are more than ten categories, which is also
        // when the indicator math in onScrolled has columns to scroll past.
        if (mSubmajorLists != null) {
            if (mSubmajorLists.size() > 10) {
                mHorizontalScrollView.setVisibility(View.VISIBLE);
            } else {
                mHorizontalScrollView.setVisibility(View.GONE);
            }
        }
        // Resets the indicator margin and the grid position together, because dxx is only correct
        // while it matches the grid's real scroll offset.
        dxx = 0;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLinearLayout.getLayoutParams();
        lp.leftMargin = 0;
        mLinearLayout.setLayoutParams(lp);
        mMgvHome.scrollToPosition(0);
        gvAdapter.setData(mSubmajorLists);
        //地址
        if (isShowServiceLocation) {
            // Cleared so later reloads keep the address text from LocationInfo instead of
            // overwriting it with the server name.
            isShowServiceLocation = false;
            mTvAddress.setText(home.getName());
        }
        List<Home.SubjectListBean> mSubjectLists;
        // A missing subject list is treated as empty and hides all activity tiles.
        if (home.getSubjectList() == null) {
            mSubjectLists = new ArrayList<>();
        } else {
            mSubjectLists = home.getSubjectList();
        }
        //只有一个类型为1的活动时，在前面补一个空活动
        if (mSubjectLists.size() == 1) {
            Home.SubjectListBean bean = mSubjectLists.get(0);
            // A blank type counts as "0". A single subject of type "1" gets a blank subject put
            // before it, so it moves to index 1, which feeds the flash-sale tile and the
            // countdown.
            if (Integer.parseInt(TextUtils.isEmpty(bean.getType()) ? "0" : bean.getType()) == 1) {
                Home.SubjectListBean subjectBean = new Home.SubjectListBean();
                subjectBean.setImg("");
                subjectBean.setType("");
                subjectBean.setSubjectId("");
                mSubjectLists.add(0, subjectBean);
            }
        }
        // Each index fills one tile: 0 the opening image, 1 mIvHome1 with the countdown, 2
        // mIvHome2, 3 mIvHome3 and 4 mIvHome4; each shorter list hides the tiles past its end.
        if (mSubjectLists.size() != 0) {
            if (mSubjectLists.size() > 0) {
                type0 = mSubjectLists.get(0).getType();
                subjectId0 = mSubjectLists.get(0).getSubjectId();
                title0 = mSubjectLists.get(0).getTitle();
                Glide.with(mContext).load(mSubjectLists.get(0).getImg()).
                        bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .error(R.mipmap.banner).
                        placeholder(R.mipmap.banner).
                        into(mIvOpeningParty);
            } else {
                mIvHome3.setVisibility(View.GONE);
                mIvHome4.setVisibility(View.GONE);
                huodong_45.setVisibility(View.GONE);
                mIvHome1.setVisibility(View.GONE);
                mIvHome2.setVisibility(View.GONE);
            }
            // Stops any running countdown before starting one from the subject's now and end
            // dates; its listener sets isDaoing while the sale runs and clears it when the
            // countdown ends.
            if (mSubjectLists.size() > 1) {
                subjectId = mSubjectLists.get(1).getSubjectId();
                daoBuild.setOnDaoListener(new OnDaoListener() {
                    @Override
                    public void onDaoSuccess() {
                        isDaoing = false;
                    }

                    @Override
                    public void onDaoIng() {
                        isDaoing = true;
                    }
                }).stop().startDao(mSubjectLists.get(1).getNowDate(), mSubjectLists.get(1).getEndDate());

                Glide.with(mContext).load(mSubjectLists.get(1).getImg()).
                        bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .error(R.mipmap.mr_xpcx).
                        placeholder(R.mipmap.mr_xpcx).
                        into(mIvHome1);
                mIvHome1.setVisibility(View.VISIBLE);
            } else {
                // With only one subject, every tile past the opening image is hidden except
                // mIvHome1, which keeps its earlier visibility.
                mIvHome3.setVisibility(View.GONE);
                mIvHome4.setVisibility(View.GONE);
                huodong_45.setVisibility(View.GONE);
                mIvHome2.setVisibility(View.GONE);
            }
            if (mSubjectLists.size() > 2) {
                title2 = mSubjectLists.get(2).getTitle();
                subjectId2 = mSubjectLists.get(2).getSubjectId();
                type2 = mSubjectLists.get(2).getType();
                Glide.with(mContext).load(mSubjectLists.get(2).getImg()).
                        bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .error(R.mipmap.mr_xpcx).
                        placeholder(R.mipmap.mr_xpcx).
                        into(mIvHome2);
                mIvHome2.setVisibility(View.VISIBLE);
            } else {
                mIvHome3.setVisibility(View.GONE);
                mIvHome4.setVisibility(View.GONE);
                huodong_45.setVisibility(View.GONE);
            }
            // Four or more subjects show the container for tiles 3 and 4 and make both tile
            // buttons visible.
            if (mSubjectLists.size() > 3) {
                huodong_45.setVisibility(View.VISIBLE);
                mIvHome3.setVisibility(View.VISIBLE);
                subjectId3 = mSubjectLists.get(3).getSubjectId();
                title3 = mSubjectLists.get(3).getTitle();
                type3 = mSubjectLists.get(3).getType();
                Glide.with(mContext).load(mSubjectLists.get(3).getImg()).
                        bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .error(R.mipmap.mr_xpcx).
                        placeholder(R.mipmap.mr_xpcx).
                        into(mIvHome3);
                //活动
                btn_home3.setVisibility(View.VISIBLE);
                // mIvHome4 is still hidden here unless a fifth subject follows.
                btn_home4.setVisibility(View.VISIBLE);
            } else {
                mIvHome4.setVisibility(View.GONE);
                huodong_45.setVisibility(View.GONE);
            }
            // A fifth subject fills tile 4; index 3 is set again with the same values.
            if (mSubjectLists.size() > 4) {
                huodong_45.setVisibility(View.VISIBLE);
                //活动
                btn_home3.setVisibility(View.VISIBLE);
                btn_home4.setVisibility(View.VISIBLE);
                subjectId3 = mSubjectLists.get(3).getSubjectId();
                subjectId4 = mSubjectLists.get(4).getSubjectId();
                title4 = mSubjectLists.get(4).getTitle();
                type3 = mSubjectLists.get(3).getType();
                type4 = mSubjectLists.get(4).getType();
                Glide.with(mContext).load(mSubjectLists.get(3).getImg()).
                        bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .error(R.mipmap.mr_xpcx).
                        placeholder(R.mipmap.mr_xpcx).
                        into(mIvHome3);
                Glide.with(mContext).load(mSubjectLists.get(4).getImg()).
                        bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .error(R.mipmap.mr_xpcx).
                        placeholder(R.mipmap.mr_xpcx).
                        into(mIvHome4);
                mIvHome4.setVisibility(View.VISIBLE);
            }
        } else {
            mIvHome3.setVisibility(View.GONE);
            mIvHome4.setVisibility(View.GONE);
            huodong_45.setVisibility(View.GONE);
            mIvHome1.setVisibility(View.GONE);
            mIvHome2.setVisibility(View.GONE);
        }

        //轮播图
        bannerList = home.getSystemBannerList();
        // The banner list must be present; the URLs are rebuilt from it in order, so URL i belongs
        // to bannerList entry i.
        if (bannerList.size() > 0) {
            imageUrls.clear();
            for (int i = 0; i < bannerList.size(); i++) {
                imageUrls.add(bannerList.get(i).getBannerImg());
            }
        } else {
            imageUrls.clear();
        }
        // Autoplay, a 3000 ms delay, the indicator position, the animation, the image loader and
        // the click listener are set again on every result before update and start.
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //设置轮播样式
        mBanner.setBannerAnimation(Transformer.Default);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置OnBannerListener
        mBanner.setOnBannerListener(this);
        //更新图片
        mBanner.update(imageUrls);
        //开始轮播
        mBanner.start();

        //日常特价
        if (home.getSpecialPageList() != null) {
            // A missing specials list keeps the previous one on screen.
            mSpecialPageList = home.getSpecialPageList();
        }

        //全部推荐数据
        mAllFragment.setDataList(mGoodPageListAll, isNewUser);

        //店铺id
        mShopId = home.getShopId() + "" == null ? "12" : home.getShopId() + "";
        // Saved under "shopId" so that a failed location fix can fall back to this shop.
        SPUtils.put(mContext, "shopId", mShopId);

        // The daily-specials row is shown only when there is at least one item.
        if (mSpecialPageList.size() > 0) {
            mLineDay.setVisibility(View.VISIBLE);
            rvGoodsAdapter.setData(mSpecialPageList);
        } else {
            mLineDay.setVisibility(View.GONE);
        }
        //是否在配送区域
        if (home.getIsDelivery() == 0) {
            // A delivery value of 0 keeps these coordinates as the saved location; any other value
            // opens NoDeliveryActivity with the place name, but only the first time.
            SPUtils.put(mContext, "lat", "" + mLat);
            SPUtils.put(mContext, "lon", "" + mLon);
        } else {
            if (isShowNoAddress) {
                isShowNoAddress = false;
                //跳转不在范围地址界面
                Intent intent = new Intent(getActivity(), NoDeliveryActivity.class);
                // Clearing isShowNoAddress stops the screen from opening again and turns on the
                // notification check in onResume.
                intent.putExtra("address", home.getName());
                // Opens with a scene transition, the reason this method requires Lollipop.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                startActivity(intent, options.toBundle());
            }
        }
        // Each tab loads with its current page number, which is 1 after a refresh, so the tab
        // lists start again alongside the new home data.
        getShopTuiJianList(mPageNum1, 10);
        mPersenter.postFoodList(mPageNum2, 10, Long.valueOf(mShopId));
        mPersenter.postRecommendList(mPageNum3, 10, Long.valueOf(mShopId));

        // Ends whichever refresh or load-more animation is running, so the spinner stops even
        // though the tab loads are still on their way.
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }

    }

    @Override
    public void postHomeIndexFail(String msg) {
        // Messages equal to this token literal are not shown as toasts; every failure still ends
        // the refresh or load-more animation.
        if (!msg.equals("token不能为空")) {
            ToastUtils.showToast(mContext, msg);
        }
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    /**
     * Handles one POTA page and hands the whole accumulated list to POTAFragment.
     */
    @Override
    public void postFoodListSuccess(POTAResult home) {
        // Page 1 replaces the POTA list and hands it to the fragment. Later pages append to the
        // same list and hand it again.
        List<GoodPageListBean> records = home.getRecords();
        if (records.size() > 0) {
            if (mPageNum2 == 1) {
                mGoodPageListAll2.clear();
                mGoodPageListAll2.addAll(records);
                mPotaFragment.setDataList(mGoodPageListAll2);
            } else {
                mGoodPageListAll2.addAll(records);
                mPotaFragment.setDataList(mGoodPageListAll2);
            }
        } else {
            if (mPageNum2 == 1) {
                mGoodPageListAll2.clear();
                mPotaFragment.setDataList(mGoodPageListAll2);
            }
            // Any empty page, page 1 included, marks the shared refresh layout as having no more
            // data, which also affects load-more on the other tabs.
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postFoodListFail(String msg) {
        if (!msg.equals("token不能为空")) {
            ToastUtils.showToast(mContext, msg);
        }
        if (mSrflFlushData.isLoading()) {
            // Only a failed load-more lowers the counter, so a failed refresh leaves mPageNum2 at
            // 1.
            mPageNum2--;
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    /**
     * Marks items with a new-user price, then replaces the tab on page 1 or adds the new page to
     * it on later pages.
     */
    @Override
    public void postRecommendListSuccess(Home.GoodsRecommendBean goodsRecommendBean) {
        List<Home.GoodsRecommendBean.ContentBean> content = goodsRecommendBean.getContent();
        for (int i = 0; i < content.size(); i++) {
            Home.GoodsRecommendBean.ContentBean bean = content.get(i);
            // An item is marked with setIsNewUser(1) only when the response flag is 100 and its
            // newuserPrice is not "-1".
            if (goodsRecommendBean.getIsNewUser() == 100 && !"-1".equals(bean.getNewuserPrice())) {
                bean.setIsNewUser(1);
                content.set(i, bean);
            }
        }
        if (content.size() > 0) {
            // mGoodPageListAll3 holds only the newest page, so page 1 goes to setDataList and
            // later pages go to addDataList.
            mGoodPageListAll3.clear();
            mGoodPageListAll3.addAll(content);
            if (mPageNum3 != 1) {
                mRecomFragment.addDataList(mGoodPageListAll3);
            } else {
                mRecomFragment.setDataList(mGoodPageListAll3);
            }
        } else {
            if (mPageNum3 == 1) {
                mGoodPageListAll3.clear();
                mRecomFragment.setDataList(mGoodPageListAll3);
            }
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postRecommendListFail(String msg) {
        if (!msg.equals("token不能为空")) {
            ToastUtils.showToast(mContext, msg);
        }
        if (mSrflFlushData.isLoading()) {
            // A failed load-more undoes its increment so the same recommend page is asked for
            // again.
            mPageNum3--;
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postSearchListSuccess(List<GoodPageListBean> mGoodPageList) {
        if (mGoodPageList.size() > 0) {
            if (mPageNum1 == 1) {
                mGoodPageListAll.clear();
            }
            mAllFragment.setDataList(mGoodPageListAll, isNewUser);
        } else {
            mSrflFlushData.finishLoadMoreWithNoMoreData();

        }
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postSearchListFail(String msg) {
        if (!msg.equals("token不能为空")) {
            ToastUtils.showToast(mContext, msg);
        }
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    //toolbar透明处理
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Restyles every tab on each offset change. At offset 0, or partly collapsed, subtitles
        // show on a transparent bar; at the full scroll range the subtitles go, the underline
        // shows and the bar turns white. For example, with a range of 600, offset -300 keeps the
        // expanded look and -600 gives the collapsed one.
        for (int i = 0; i < titles.size(); i++) {
            View mView = mTabLayout.getTabAt(i).getCustomView();
            TextView mTv_title = mView.findViewById(R.id.tv_title);
            TextView mTv_son_title = mView.findViewById(R.id.tv_son_title);
            View mView_title = mView.findViewById(R.id.view_title);
            if (verticalOffset == 0) {
                mTv_son_title.setVisibility(View.VISIBLE);
                mView_title.setVisibility(View.INVISIBLE);
                mTabLayout.setBackgroundResource(R.color.transparent);
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {                         //被收缩的时候
                mTv_son_title.setVisibility(View.GONE);
                mView_title.setVisibility(View.VISIBLE);
                mTabLayout.setBackgroundResource(R.color.white);
            } else {
                mTv_son_title.setVisibility(View.VISIBLE);
                mView_title.setVisibility(View.INVISIBLE);
                mTabLayout.setBackgroundResource(R.color.transparent);
            }
        }
    }

    /**
     * Builds the shake detector: it compares each accelerometer reading with the previous one and
     * fires once when the change is large.
     */
    private void yaoyiyao() {
        sensorManager = ((SensorManager) getActivity().getSystemService(getActivity().SENSOR_SERVICE));
        // Without a sensor service, sensorManager stays null and shake detection is off.
        if (sensorManager == null) {
            return;
        }
        // 获取加速度传感器
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Each event is checked against the 70 ms window and the force threshold; a strong enough
        // shake unregisters the listener and runs the action once.
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    // 获取系统时间  当前系统执行到此的时间
                    long currentTime = System.currentTimeMillis();
                    // 与上次时间的差值
                    long gabOfTime = (currentTime - lastTime);
                    // 间隔小于70毫秒时不处理
                    if (70 > gabOfTime) {
                        // Events closer than 70 ms to lastTime are skipped.
                        return;
                    }

                    // 获得x,y,z坐标
                    float[] values = event.values;
                    // Axis readings from the event; the logging below is for large values only and
                    // does not affect detection.
                    float x = values[0];
                    float y = values[1];
                    float z = values[2];
                    // 晃动较大时打印坐标
                    if (Math.abs(z) > 11 || Math.abs(x) > 5 || Math.abs(y) > 3) {
                        Log.i("TAG", "x:" + x);
                        Log.i("TAG", "y:" + y);
                        Log.i("TAG", "z:" + z);
                    }
                    // 与上次坐标的差值，并保存当前坐标留作下一次检测计算使用
                    float dx = x - lastX;
                    // The change from the previous reading is computed before the stored reading
                    // is replaced, so each event is compared with the one before it.
                    float dy = y - lastY;
                    float dz = z - lastZ;
                    lastX = x;
                    lastY = y;
                    lastZ = z;
                    // 坐标差值的模除以70再乘以100，作为晃动力度
                    double v = Math.sqrt((dx * dx) + (dy * dy)
                            + (dz * dz))
                            / 70 * 100;
                    // Force is the length of the change divided by 70, times 100, so 50 means a
                    // change above 35; for example, changes of 30, 20 and 0 give sqrt(1300) ≈ 36.1
                    // and a force of about 51.5, which triggers.
                    if (v > 50) {
                        // Unregistering stops further triggers until onResume registers the
                        // listener again.
                        sensorManager.unregisterListener(listener, sensor);//摇一摇成功后注销监听器
                        if (isStart) {
                            isStart = false;
                            lastX = 0;
                            lastY = 0;
                            lastZ = 0;
                            // Without a token nothing happens; the listener stays off until the
                            // next resume.
                            if (mToken.equals("")) {

                            } else {
                                Vibrator vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
                                // Waits 50 ms, vibrates 400 ms, waits 50 ms, vibrates 400 ms; the
                                // -1 plays the pattern once.
                                long[] pattern = {50, 400, 50, 400}; // 停止 开启 停止 开启
                                vibrator.vibrate(pattern, -1);
                                Intent intent = new Intent(getActivity(), MembershipCodeActivity.class);
                                // The membership code screen opens only with a network; otherwise
                                // a no-network toast is shown.
                                if (NetworkUtils.isAvailable(getActivity())) {
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_net));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    @Override
    public void onCurrentItemClickListener(int currentItem) {
        if (currentItem >= bannerList.size()) {
            currentItem = currentItem % bannerList.size();
        }
        String type = bannerList.get(currentItem).getType();
        String id = bannerList.get(currentItem).getId();
        String name = bannerList.get(currentItem).getName();
        if (mToken.equals("")) {
            goLogin();
        } else {
            BaseUtils.goBannerIntent(getActivity(), type, id, name);
        }
    }

    @Override
    public void onGalleryPageSelected(int currentItem) {
        if (currentItem >= bannerList.size()) {
            currentItem = currentItem % bannerList.size();
        }
        String type = bannerList.get(currentItem).getType();
        String id = bannerList.get(currentItem).getId();
        String name = bannerList.get(currentItem).getName();
        BaseUtils.goBannerIntent(getActivity(), type, id, name);
    }

    @Override
    public void OnBannerClick(int position) {
        if (position >= bannerList.size()) {
            position = position % bannerList.size();
        }
        String type = bannerList.get(position).getType();
        String id = bannerList.get(position).getId();
        String name = bannerList.get(position).getName();
        BaseUtils.goBannerIntent(getActivity(), type, id, name);
    }

    @Override
    public Fragment getFragment(int position) {
        if (position == 0) {
            mAllFragment = AllFragment.newInstance(mGoodPageListAll, isNewUser);
            return mAllFragment;
        } else if (position == 1) {
            mPotaFragment = POTAFragment.newInstance(mGoodPageListAll2);
            return mPotaFragment;
        } else if (position == 2) {
            mRecomFragment = RecommendFragment.newInstance(mGoodPageListAll3);
            return mRecomFragment;
        }
        // Positions beyond 2 have no fragment.
        return null;
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mImmersionBar != null) {
                mImmersionBar.init();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @OnClick({R.id.tv_address, R.id.tv_search_home, R.id.iv_member, R.id.tv_more_home, R.id.iv_opening_party
            , R.id.btn_home1, R.id.iv_home2, R.id.btn_home3, R.id.btn_home4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_opening_party://开业惊喜
                // Slot 0 checks for an empty id, so the blank subject added for a single type-1
                // subject does nothing when tapped.
                if (!TextUtils.isEmpty(subjectId0)) {
                    if ("3".equals(type0)) {
                        NewPeopleActivity.start(getActivity(), subjectId0);
                    } else {
                        ZhuTiActivity.start(getActivity(), subjectId0, title0);
                    }
                }
                break;
            case R.id.iv_member://会员
                // Opens the membership code screen for logged-in users with a network, and login
                // otherwise.
                if (mToken.equals("")) {
                    goLogin();
                } else {
                    Intent intent = new Intent(getActivity(), MembershipCodeActivity.class);
                    if (NetworkUtils.isAvailable(getActivity())) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_net));
                    }
                }
                break;
            case R.id.iv_home2://活动
                if (subjectId2 != null) {
                    if ("3".equals(type2)) {
                        NewPeopleActivity.start(getActivity(), subjectId2);
                    } else {
                        ZhuTiActivity.start(getActivity(), subjectId2, title2);
                    }
                }
                break;
            case R.id.btn_home3://活动
                if (subjectId3 != null) {
                    if ("3".equals(type3)) {
                        NewPeopleActivity.start(getActivity(), subjectId3);
                    } else {
                        ZhuTiActivity.start(getActivity(), subjectId3, title3);
                    }
                }
                break;
            case R.id.btn_home4://活动
                if (subjectId4 != null) {
                    if ("3".equals(type4)) {
                        NewPeopleActivity.start(getActivity(), subjectId4);
                    } else {
                        ZhuTiActivity.start(getActivity(), subjectId4, title4);
                    }
                }
                break;
            case R.id.btn_home1://秒杀
                // The flash sale opens only with a network, a subject at index 1 and a running
                // countdown; otherwise a toast says the sale has ended.
                if (NetworkUtils.isAvailable(getActivity())) {
                    if (subjectId != null) {
                        if (isDaoing) {
                            MiaoShaActivity.start(getActivity(), subjectId);
                        } else {
                            ToastUtils.showToast(getActivity(), "活动已结束");
                        }
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_net));
                }
                break;
            case R.id.tv_search_home://搜索
                // The search screen opens only when a network is available.
                Intent intentSearch = new Intent(getActivity(), SearchGoodsActivity.class);
                if (NetworkUtils.isAvailable(getActivity())) {
                    startActivity(intentSearch);
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_net));
                }
                break;
            case R.id.tv_more_home://每日特价更多
                // The daily-specials "more" link opens the classification screen with id "-1" and
                // the daily-specials title.
                Intent intentMore = new Intent(mContext, ClassificationActivity.class);
                intentMore.putExtra("classificationId", "-1");
                intentMore.putExtra("classificationName", "每日特价");
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intentMore);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
            case R.id.tv_address:
                //定位
                Intent intentLocation = new Intent(getActivity(), AddressActivity.class);
                // Passes the current coordinates and city as strings to the address picker.
                intentLocation.putExtra("lon", "" + mLon);
                intentLocation.putExtra("lat", "" + mLat);
                intentLocation.putExtra("city", mCity);
                if (NetworkUtils.isAvailable(getActivity())) {
                    startActivity(intentLocation);
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_net));
                }
                break;
        }
    }
}
