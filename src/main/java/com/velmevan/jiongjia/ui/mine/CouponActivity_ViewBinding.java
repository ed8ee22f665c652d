/*
 * Connects CouponActivity's annotated fields to views found under a root view, and sends taps on
 * the back icon to its no-argument onViewClicked. The constructor looks up and type-checks each
 * id. Only the back icon gets a listener, so only that view is kept for unbind. unbind clears the
 * fields and the listener and may run only once.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.velmevan.jiongjia.R;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null to reject a second call.
   */
  private CouponActivity target;

  /**
   * Kept so unbind can detach the listener that captures the activity.
   */
  private View ivBackView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Calls onViewClicked with no argument, because only one view is routed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    // Throws, naming the field, if the id is missing or the view is not of the expected type.
    target.mXTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'mXTablayout'", XTabLayout.class);
    target.mVpCouponVipFragment = Utils.findRequiredViewAsType(source, R.id.vp_coupon_vip_fragment, "field 'mVpCouponVipFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mXTablayout = null;
    target.mVpCouponVipFragment = null;

    // Removes the listener so the back view no longer references the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
