/*
 * Binds views from a HomeFragment's layout into that fragment's fields and sends clicks on nine
 * views to the fragment's single onViewClicked method. The constructor looks each view up by
 * resource id inside the source view and casts it where a field needs a specific type. For each
 * clickable view it also keeps the View in a private field of this binder. unbind undoes both
 * halves: it nulls the fragment's fields, then clears every listener through the kept views. It
 * must follow the constructor and run only once per binder.
 */
package com.velmevan.jiongjia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.CustomScrollViewPager;
import com.velmevan.jiongjia.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as the flag that tells a first
   * call from a repeat.
   */
  private HomeFragment target;

  /**
   * These nine fields exist only so unbind can remove the listeners later; two of them
   * (tvSearchHomeView, btnHome1View) have no matching field on the fragment.
   */
  private View tvMoreHomeView;
  private View tvAddressView;
  private View ivMemberView;
  private View ivHome2View;
  private View ivOpeningPartyView;
  private View btnHome3View;
  private View btnHome4View;
  private View tvSearchHomeView;
  private View btnHome1View;

  /**
   * Precondition: every id below must exist in source with a compatible type, otherwise the lookup
   * fails and the description string is used in the error it raises.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same instance is both stored on the fragment and
    // given the listener.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mMgvHome = Utils.findRequiredViewAsType(source, R.id.mgv_home, "field 'mMgvHome'", MyRecyclerView.class);
    // Views that need both a field and a click handler are found untyped first, then cast, because
    // the plain View reference is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_more_home, "field 'mTvMoreHome' and method 'onViewClicked'");
    target.mTvMoreHome = Utils.castView(view, R.id.tv_more_home, "field 'mTvMoreHome'", TextView.class);
    tvMoreHomeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards the clicked view itself, so onViewClicked has to branch on that
        // view's id to tell the nine sources apart.
        target.onViewClicked(p0);
      }
    });
    target.mSrflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'mSrflFlushData'", SmartRefreshLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomScrollViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbar'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member, "field 'mIvMember' and method 'onViewClicked'");
    target.mIvMember = Utils.castView(view, R.id.iv_member, "field 'mIvMember'", ImageView.class);
    ivMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_home1 gets a field but no listener, unlike iv_home2 below, so taps on it never reach
    // onViewClicked.
    target.mIvHome1 = Utils.findRequiredViewAsType(source, R.id.iv_home1, "field 'mIvHome1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_home2, "field 'mIvHome2' and method 'onViewClicked'");
    target.mIvHome2 = Utils.castView(view, R.id.iv_home2, "field 'mIvHome2'", ImageView.class);
    ivHome2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHome3 = Utils.findRequiredViewAsType(source, R.id.iv_home3, "field 'mIvHome3'", ImageView.class);
    target.mIvHome4 = Utils.findRequiredViewAsType(source, R.id.iv_home4, "field 'mIvHome4'", ImageView.class);
    target.mTvTodayTitle = Utils.findRequiredViewAsType(source, R.id.tv_today_title, "field 'mTvTodayTitle'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_opening_party, "field 'mIvOpeningParty' and method 'onViewClicked'");
    target.mIvOpeningParty = Utils.castView(view, R.id.iv_opening_party, "field 'mIvOpeningParty'", ImageView.class);
    ivOpeningPartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineDay = Utils.findRequiredViewAsType(source, R.id.line_day, "field 'mLineDay'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.tv_miaosha_title = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_title, "field 'tv_miaosha_title'", TextView.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mHorizontalScrollView, "field 'mHorizontalScrollView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_home3, "field 'btn_home3' and method 'onViewClicked'");
    target.btn_home3 = Utils.castView(view, R.id.btn_home3, "field 'btn_home3'", CardView.class);
    btnHome3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home4, "field 'btn_home4' and method 'onViewClicked'");
    target.btn_home4 = Utils.castView(view, R.id.btn_home4, "field 'btn_home4'", CardView.class);
    btnHome4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.huodong_45 = Utils.findRequiredViewAsType(source, R.id.huodong_45, "field 'huodong_45'", LinearLayout.class);
    // Bound for clicks only: the fragment has no field for this view, so the binder's own field is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_search_home, "method 'onViewClicked'");
    tvSearchHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only binding as the search view; btn_home3 and btn_home4 above have fields as
    // well.
    view = Utils.findRequiredView(source, R.id.btn_home1, "method 'onViewClicked'");
    btnHome1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fragment keeps its view references and
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the fragment after this binder lets go of it.
    HomeFragment target = this.target;
    // A second unbind, or one on a binder whose target is already gone, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its destroyed view hierarchy be collected while the
    // fragment itself stays alive.
    target.mBanner = null;
    target.mMgvHome = null;
    target.mTvMoreHome = null;
    target.mSrflFlushData = null;
    target.mViewpager = null;
    target.mToolbar = null;
    target.mCollapsingToolbar = null;
    target.mTabLayout = null;
    target.mAppbar = null;
    target.mTvAddress = null;
    target.mIvMember = null;
    target.mIvHome1 = null;
    target.mIvHome2 = null;
    target.mIvHome3 = null;
    target.mIvHome4 = null;
    target.mTvTodayTitle = null;
    target.mRvGoods = null;
    target.mIvOpeningParty = null;
    target.mLineDay = null;
    target.mLinearLayout = null;
    target.tv_miaosha_title = null;
    target.mHorizontalScrollView = null;
    target.btn_home3 = null;
    target.btn_home4 = null;
    target.huodong_45 = null;

    // Each listener captures target, so a view left holding one would keep the fragment reachable;
    // the listener is cleared before the binder's reference to the view is dropped.
    tvMoreHomeView.setOnClickListener(null);
    tvMoreHomeView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivMemberView.setOnClickListener(null);
    ivMemberView = null;
    ivHome2View.setOnClickListener(null);
    ivHome2View = null;
    ivOpeningPartyView.setOnClickListener(null);
    ivOpeningPartyView = null;
    btnHome3View.setOnClickListener(null);
    btnHome3View = null;
    btnHome4View.setOnClickListener(null);
    btnHome4View = null;
    tvSearchHomeView.setOnClickListener(null);
    tvSearchHomeView = null;
    btnHome1View.setOnClickListener(null);
    btnHome1View = null;
  }
}
