/*
 * Binds AvailableCouponActivity's toolbar views to its fields and routes taps on iv_back to
 * onViewClicked; unbind clears them all. The one-argument constructor searches the Activity's
 * decor view, and the two-argument one accepts any root that contains the ids.
 */
package com.velmevan.jiongjia.ui.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class AvailableCouponActivity_ViewBinding implements Unbinder {
  private AvailableCouponActivity target;

  private View ivBackView;

  @UiThread
  public AvailableCouponActivity_ViewBinding(AvailableCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailableCouponActivity_ViewBinding(final AvailableCouponActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is looked up once and serves both as the mIvBack field and as the click source. If
    // the id is missing, findRequiredView throws with this description in its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the view is absent or of another type, so a layout missing any of
    // these ids fails when binding runs.
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;

    // ivBackView keeps the clicked view so that its listener can still be removed after the fields
    // are nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
