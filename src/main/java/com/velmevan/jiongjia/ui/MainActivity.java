/*
 * Hosts the main screen, where a bottom navigation bar switches five fragments inside one frame
 * and badge views on two tabs show cart and message state. Home is created at startup and the
 * other fragments on their first selection; after that, each tap hides and shows them in a single
 * transaction. The cart and account tabs need a stored token, and without one the user is sent to
 * login and the tab stays unselected. A presenter cart-count request runs on every resume and on
 * each EventBus cart string, and its reply recolors the badges. Leaving with back takes two
 * presses within two seconds.
 */
package com.velmevan.jiongjia.ui;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.main.MainContract;
import com.velmevan.jiongjia.presenter.main.MainPersenter;
import com.velmevan.jiongjia.ui.activity.dialog.NewPeopleFragment;
import com.velmevan.jiongjia.ui.fragment.ClassificationFragment;
import com.velmevan.jiongjia.ui.fragment.HomeFragment;
import com.velmevan.jiongjia.ui.fragment.JiongjiaFragment;
import com.velmevan.jiongjia.ui.fragment.MineFragment;
import com.velmevan.jiongjia.ui.fragment.ShopCartFragment;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.CheckUpDateUtil;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.library.bean.HomeDialogBean;
import com.velmevan.library.bean.OnListBanlanceOrderCallBack;
import com.velmevan.library.bean.main.BindDeviceToken;
import com.velmevan.library.bean.main.ShopCartNum;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, MainContract.View {
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * Sized from the menu view's child count. Only slots 3 and 4, for cart and account, are
     * filled, and only by the cart-count callbacks.
     */
    private DotView[] dotViews;
    private DotView mDotView_shopcart, mDotView_mine;
    private FrameLayout.LayoutParams mParams;
    //首页
    private HomeFragment homeFragment;
    //分类
    private ClassificationFragment classificationFragment;
    private JiongjiaFragment jiongJiaFragment;
    //购物车
    private ShopCartFragment shopCartFragment;
    //我的
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;
    private String mToken;
    private MainPersenter mPersenter;
    private ImmersionBar mImmersionBar;
    /**
     * Static index of the last tapped tab, from 1 for home to 5 for account. It is set even when a
     * login-gated tab is refused.
     */
    public static int navigationIndex = 1;

    private static final int WHAT_BACK = 1;

    /**
     * Static handle to the running instance. onDestroy clears it only if it still points to this
     * instance, so a newer instance keeps its handle.
     */
    public static MainActivity mainActivity;

    /**
     * True during the two-second window after a first back press; the WHAT_BACK message resets it.
     */
    private boolean isBack = false;

    /**
     * Handles only WHAT_BACK, which arrives 2000 ms after a first back press and closes the exit
     * window.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_BACK:
                    isBack = false;
                    break;
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The instanceof check is false while homeFragment is null, so no focus change is
        // forwarded before home exists.
        if(homeFragment instanceof fOnFocusListenable){
            ((fOnFocusListenable)homeFragment).onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Lets the home fragment receive window focus changes, which the framework delivers to the
     * activity and not to fragments.
     */
    public interface fOnFocusListenable{
        void onWindowFocusChanged(boolean hasFocus);
    }

    @Override
    public void initDatas() {
        // Destroying first drops any bar state already held for this activity, before a fresh bar
        // with dark status-bar text is set up.
        ImmersionBar.with(this).destroy();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
        mainActivity = this;
        //显示通知弹窗
        SPUtils.put(this,"showNotificationDialog",true);

        // Registers for the string events handled in eventThread; onDestroy holds the matching
        // unregister.
        EventBus.getDefault().register(mContext);
        // The presenter must exist before onResume, which calls it on every resume.
        mPersenter = new MainPersenter();
        mPersenter.attachView(this);

        //检测更新
        CheckUpDateUtil checkUpDateUtil = new CheckUpDateUtil(this);
        checkUpDateUtil.onCheckUp(getSupportFragmentManager());

        //新人专享
        OnListBanlanceOrderCallBack onListBanlanceOrderCallBack = new OnListBanlanceOrderCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The callback result is cast to HomeDialogBean.DataBean, so getBounced must
                // deliver that type. error and goLogin are empty, so a failure shows nothing.
                HomeDialogBean.DataBean dataBean = (HomeDialogBean.DataBean) result;
                NewPeopleFragment.newInstance(dataBean).show(getSupportFragmentManager(), "show");
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void goLogin() {

            }
        };
        HttpMethods.getInstance(this).getBounced(onListBanlanceOrderCallBack);
    }

    @Override
    public void configViews() {
        navigation.setOnNavigationItemSelectedListener(this);
        //设置底图不能包含颜色效果
        navigation.setItemIconTintList(null);

        // Only home is created up front; every other tab is built on its first selection in
        // onNavigationItemSelected.
        homeFragment = HomeFragment.newInstance("", "");
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame, homeFragment, "homeFragment");
        transaction.commit();

        // Creates the badge views that the cart-count callbacks write to, so it must run before a
        // count reply arrives.
        initUnReadMessageViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is re-read on each resume so a login or logout made elsewhere is picked up,
        // and the count request refreshes both badges.
        mToken = (String) SPUtils.get(mContext, "token", "");
        mPersenter.postShoppingCartNum();
    }

    /**
     * ThreadMode.MAIN delivers posts on the main thread so the presenter reply can touch views.
     * Only the exact cart string triggers a refresh, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(String result) {
        //EventBus回调的，需要在主线程里
        if (result.equals("购物车")) {
            mPersenter.postShoppingCartNum();
        }
    }

    private void initUnReadMessageViews() {
        // BottomNavigationMenuView
        BottomNavigationMenuView menuView = null;
        // The menu view is found by scanning the navigation bar's children, not by id. If none is
        // found, no badges are created and dotViews stays null.
        for (int i = 0; i < navigation.getChildCount(); i++) {
            View childView = navigation.getChildAt(i);
            if (childView instanceof BottomNavigationMenuView) {
                menuView = (BottomNavigationMenuView) childView;
                break;
            }
        }
        if (menuView != null) {
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so radius is the
            // x7 dimension in pixels cut to an int. For a radius of 7, the cart badge is 14 by 14
            // with a left margin of 14 and a top margin of 7.
            int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
            dotViews = new DotView[menuView.getChildCount()];
            mParams = new FrameLayout.LayoutParams(radius * 2, radius * 2);
            mParams.gravity = Gravity.CENTER_HORIZONTAL;
            mParams.leftMargin = radius * 2;
            mParams.topMargin = radius;
            // The account badge gets width radius and height 0 with the same margins; its look
            // comes from the background set in the count callbacks.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(radius, 0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.leftMargin = radius * 2;
            layoutParams.topMargin = radius;

            // Children 3 and 4 are the fourth and fifth tabs, cart and account, matching dotViews
            // slots 3 and 4.
            BottomNavigationItemView itemView2 = (BottomNavigationItemView) menuView.getChildAt(3);
            BottomNavigationItemView itemView3 = (BottomNavigationItemView) menuView.getChildAt(4);
            mDotView_shopcart = new DotView(this);
            mDotView_shopcart.setGravity(Gravity.CENTER);
            mDotView_mine = new DotView(this);
            mDotView_mine.setGravity(Gravity.CENTER);
            itemView2.addView(mDotView_shopcart, mParams);
            itemView3.addView(mDotView_mine, layoutParams);
        }
    }

    /**
     * Adds a hide for every fragment created so far to the caller's transaction without committing
     * it. It also unregisters the home fragment's listener, so any branch that leaves home visible
     * must register it again.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (classificationFragment != null) {
            transaction.hide(classificationFragment);
        }
        if (jiongJiaFragment != null) {
            transaction.hide(jiongJiaFragment);
        }
        if (shopCartFragment != null) {
            transaction.hide(shopCartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        homeFragment.unregisterListener();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void postBindDeviceTokenSuccess(BindDeviceToken bindDeviceToken) {

    }

    @Override
    public void postBindDeviceTokenFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postShoppingCartNumSuccess(ShopCartNum num) {
        // An isMessageNew of 1 gives the account badge the circle_ff5630 background, and any other
        // value gives it circle2.
        if (num.getIsMessageNew()==1){
            mDotView_mine.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
            dotViews[4] = mDotView_mine;
        }else {
            mDotView_mine.setBackground(getResources().getDrawable(R.drawable.circle2));
            dotViews[4] = mDotView_mine;
        }
        // An empty count string leaves the cart badge unchanged. Otherwise the string must parse
        // as an int: "3" shows 3 on the badge, while "0" switches to circle2 and leaves the count
        // text as it was.
        if (!num.getNum().equals("")) {
            if (Integer.valueOf(num.getNum()) > 0) {
                mDotView_shopcart.setBackground(getResources().getDrawable(R.drawable.frame_20_ff5630));
                mDotView_shopcart.setTextColor(getResources().getColor(R.color.white));
                mDotView_shopcart.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
                mDotView_shopcart.setUnReadCount(Integer.valueOf(num.getNum()));
                dotViews[3] = mDotView_shopcart;
            } else {
                mDotView_shopcart.setBackground(getResources().getDrawable(R.drawable.circle2));
                mDotView_shopcart.setTextColor(getResources().getColor(R.color.white));
                dotViews[3] = mDotView_shopcart;
            }
        }
    }

    @Override
    public void postShoppingCartNumFail(String msg) {
        // On failure both badges fall back to the circle2 background.
        mDotView_mine.setBackground(getResources().getDrawable(R.drawable.circle2));
        dotViews[4] = mDotView_mine;
        mDotView_shopcart.setBackground(getResources().getDrawable(R.drawable.circle2));
        mDotView_shopcart.setTextColor(getResources().getColor(R.color.white));
        dotViews[3] = mDotView_shopcart;
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // One transaction per tap: hide everything, then add or show the chosen tab, then commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragment(transaction);
        switch (item.getItemId()) {
            case R.id.navigation_home:
                navigationIndex = 1;
                if (homeFragment == null) {
                    transaction.add(R.id.frame, homeFragment, "homeFragment");
                } else {
                    transaction.show(homeFragment);
                }
                transaction.commit();
                // Restores the listener that hideAllFragment removed.
                homeFragment.registerListener();
                return true;
            case R.id.navigation_classification:
                navigationIndex = 2;
                if (classificationFragment == null) {
                    classificationFragment = ClassificationFragment.newInstance("", "");
                    transaction.add(R.id.frame, classificationFragment, "classificationFragment");
                } else {
                    transaction.show(classificationFragment);
                }
                transaction.commit();
                return true;
            case R.id.navigation_canteen:
                navigationIndex = 3;
                if (jiongJiaFragment == null) {
                    jiongJiaFragment = JiongjiaFragment.newInstance("", "");
                    transaction.add(R.id.frame, jiongJiaFragment, "jiongJiaFragment");
                } else {
                    transaction.show(jiongJiaFragment);
                }
                transaction.commit();
                return true;
            case R.id.navigation_shopcart:
                navigationIndex = 4;
                // The token is read at tap time. An empty token sends the user to login and
                // returns false, which leaves the tab unselected, and the pending hides are never
                // committed, so the current screen stays.
                mToken = (String) SPUtils.get(this, "token", "");
                if (mToken.equals("")) {
                    // hideAllFragment unregistered the home listener, so it is restored if home is
                    // still on screen.
                    if (homeFragment.isVisible()) {
                        homeFragment.registerListener();
                    }
                    goLogin();
                    return false;
                } else {
                    // A new cart fragment is created and added on every cart tap; earlier
                    // instances are only hidden by hideAllFragment.
                    shopCartFragment = ShopCartFragment.newInstance("", "");
                    transaction.add(R.id.frame, shopCartFragment, "shopCartFragment");
                    transaction.commit();
                }
                return true;
            case R.id.navigation_mine:
                navigationIndex = 5;
                mToken = (String) SPUtils.get(this, "token", "");
                if (mToken.equals("")) {
                    if (homeFragment.isVisible()) {
                        homeFragment.registerListener();
                    }
                    goLogin();
                    return false;
                } else {
                    // Unlike cart, the account fragment is created once and then reused through
                    // show.
                    if (mineFragment == null) {
                        mineFragment = MineFragment.newInstance("", "");
                        transaction.add(R.id.frame, mineFragment, "mineFragment");
                    } else {
                        transaction.show(mineFragment);
                    }
                    transaction.commit();
                }
                return true;
        }
        // An unknown item id leaves the tab unselected and the transaction uncommitted.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first back press shows a toast, schedules WHAT_BACK for 2000 ms later and consumes
        // the event. A second press before then falls through to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !isBack) {
            Toast.makeText(this, "再按一次back键退出", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(WHAT_BACK, 2000);
            isBack = true;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (handler != null) {
            // Removing pending messages stops a queued WHAT_BACK from reaching the handler after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(mContext);
        if (mainActivity == this) {
            mainActivity = null;
        }
    }
}
