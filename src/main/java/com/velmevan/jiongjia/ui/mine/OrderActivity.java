/*
 * Sets up the order screen's four tabs over a ViewPager. configViews fills titles and fragments in
 * the same order and hands the titles to CommonTabPagerAdapter. It then answers the adapter's
 * getFragment calls from the fragment list. Two listeners keep tab and page in step, and the
 * starting index comes from the "type" extra.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.adapter.CommonTabPagerAdapter;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.ui.mine.fragment.OrderFragment;
import com.velmevan.jiongjia.ui.mine.fragment.OrderToCommentFragment;
import com.velmevan.jiongjia.ui.mine.fragment.OrderToPayFragment;
import com.velmevan.jiongjia.ui.mine.fragment.OrderToTakeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: four tabs (全部, 待付款, 待收货, 待评价), opened on the tab named by the "type" extra
 * ("all", "pay", "take", "evaluate").
 */
public class OrderActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    private TextView mTvToobarTitle;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Starting tab index; it stays 0 unless the extra names another tab.
     */
    private int mCurrent = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        String type = getIntent().getStringExtra("type");
        // equals is called on the literals, so a missing extra is null-safe and falls through to
        // tab 0. For example, "take" gives 2, which shows 待收货 with OrderToTakeFragment.
        if ("pay".equals(type)) {
            mCurrent = 1;
        } else if ("take".equals(type)) {
            mCurrent = 2;
        } else if ("evaluate".equals(type)) {
            mCurrent = 3;
        }
        titles.add("全部");
        titles.add("待付款");
        titles.add("待收货");
        titles.add("待评价");
        fragments.add(new OrderFragment());
        fragments.add(new OrderToPayFragment());
        fragments.add(new OrderToTakeFragment());
        fragments.add(new OrderToCommentFragment());

        ImageView ivBack = findViewById(R.id.iv_back);
        mTvToobarTitle = findViewById(R.id.tv_toobar_title);
        mTabLayout = findViewById(R.id.tab_order);
        mViewPager = findViewById(R.id.vp_order);
        mTvToobarTitle.setText("我的订单");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        for (String title : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // Page count is titles.size(), which is 4 here; it must match fragments.size() because
        // getFragment indexes that list by position.
        CommonTabPagerAdapter adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), titles.size(), titles, mContext);
        adapter.setListener(this);
        mViewPager.setAdapter(adapter);
        // The two listeners work as a pair: page swipes select the tab, and tab taps move the
        // pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Both are set so the pager and the tab strip start on the same index.
        mViewPager.setCurrentItem(mCurrent);
        mTabLayout.getTabAt(mCurrent).select();
    }

    @Override
    public Fragment getFragment(int position) {
        // Returns the same fragment instance every time for a given position; positions 0 to 3 are
        // valid.
        return fragments.get(position);
    }
}
