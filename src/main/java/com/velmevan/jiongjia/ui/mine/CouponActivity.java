/*
 * Shows coupons in three swipeable tabs (unused, used and expired), each backed by its own
 * fragment and coupon list. initDatas registers with EventBus, creates the fragments and fills the
 * matching title list. configViews then builds the pager adapter from both lists and links it to
 * the tab layout. Count events that arrive while the screen is registered rewrite the first or
 * second tab title and refresh the adapter. The screen unregisters in onDestroy.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.adapter.SamplePagerAdapter;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.bean.YHJEvent;
import com.velmevan.jiongjia.ui.mine.fragment.CouponFragment;
import com.velmevan.jiongjia.ui.mine.fragment.CouponOverdueFragment;
import com.velmevan.jiongjia.ui.mine.fragment.CouponedFragment;
import com.velmevan.library.bean.mine.Coupon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponActivity extends BaseActivity {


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
    @BindView(R.id.xTablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.vp_coupon_vip_fragment)
    ViewPager mVpCouponVipFragment;


    /**
     * One fragment per tab, and each receives its own empty coupon list when it is created.
     */
    private CouponFragment mCouponF1;
    private CouponedFragment mCouponF2;
    private CouponOverdueFragment mCouponF3;
    private SamplePagerAdapter mSamplePagerAdapter;
    /**
     * The index order here and in titles sets the tab positions: 0 unused, 1 used, 2 expired. The
     * subscribers below depend on positions 0 and 1.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>(); //保存Fragment
    private ArrayList<String> titles; //保存Title
    //未使用
    private List<Coupon> couponListAll1 = new ArrayList<>();
    //已使用
    private List<Coupon> couponListAll2 = new ArrayList<>();
    //已过期
    private List<Coupon> couponListAll3 = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

   @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroy, so both eventThread methods receive posts
        // only while the screen exists. EventBus throws if the same object registers twice.
        EventBus.getDefault().register(this);
         mTvToobarTitle.setText("我的优惠劵");
        //未使用
        mCouponF1 = CouponFragment.newInstance(false,null,couponListAll1);//第一个fragment
        //已使用
        mCouponF2 = CouponedFragment.newInstance(false, couponListAll2);
        //已过期
        mCouponF3 = CouponOverdueFragment.newInstance(false, couponListAll3);

        fragmentList.add(mCouponF1);
        fragmentList.add(mCouponF2);
        fragmentList.add(mCouponF3);


        // The subscribers replace entries in this list by index and then refresh the adapter that
        // was built from it.
        titles = new ArrayList<>();
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已过期");
    }

    /**
     * Expects initDatas to have filled fragmentList and titles already. The adapter created here
     * must exist before any count event is delivered, because both subscribers call it.
     */
    @Override
    public void configViews() {
        //实例化
        mSamplePagerAdapter = new SamplePagerAdapter(getSupportFragmentManager(),fragmentList,titles);
        //设置适配器
        mVpCouponVipFragment.setAdapter(mSamplePagerAdapter);
        //关联tablayout与viewpager
        mXTablayout.setupWithViewPager(mVpCouponVipFragment);
        mVpCouponVipFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    /**
     * 未使用
     *
     * @param unUse
     *         未使用数量
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(String unUse) {

        // EventBus delivers by parameter type, so any String posted on the default bus arrives
        // here. For example, "3" turns the first title into 未使用(3).
        titles.set(0, "未使用("+unUse+")");
        mSamplePagerAdapter.notifyDataSetChanged();// 刷新数据源
    }

    /**
     * 已使用
     *
     * @param yhjEvent
     *         已使用数量
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(YHJEvent yhjEvent) {
        // Only the second title changes here, and the expired tab keeps its plain label.
        titles.set(1, "已使用("+yhjEvent.getSize()+")");
        mSamplePagerAdapter.notifyDataSetChanged();// 刷新数据源
    }




    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later posts from reaching views and an adapter that belong to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
