/*
 * Connects CooperationActivity's annotated fields to views found under a root view, and routes
 * taps on the back icon and the phone row to its onViewClicked. The constructor looks up each id,
 * checks its type and assigns it directly to the activity's package-visible fields. It keeps the
 * two clickable views so unbind can detach their listeners. unbind nulls every field and listener
 * and may run only once per binding.
 */
package com.velmevan.jiongjia.ui.mine;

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

public class CooperationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, and unbind checks it to detect a second call.
   */
  private CooperationActivity target;

  /**
   * Held only so unbind can remove the click listeners, whose anonymous classes capture the
   * activity.
   */
  private View ivBackView;
  private View relatPhoneView;

  @UiThread
  public CooperationActivity_ViewBinding(CooperationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperationActivity_ViewBinding(final CooperationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted field and
    // method names appear in its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread
    // re-enables them, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relat_phone, "field 'mRelatPhone' and method 'onViewClicked'");
    target.mRelatPhone = Utils.castView(view, R.id.relat_phone, "field 'mRelatPhone'", RelativeLayout.class);
    relatPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'mTvMail'", TextView.class);
    target.mRlMail = Utils.findRequiredViewAsType(source, R.id.rl_mail, "field 'mRlMail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvPeople = null;
    target.mTvPhone = null;
    target.mRelatPhone = null;
    target.mTvMail = null;
    target.mRlMail = null;

    // Removing the listener drops the view's reference to the activity, which it held through the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    relatPhoneView.setOnClickListener(null);
    relatPhoneView = null;
  }
}
