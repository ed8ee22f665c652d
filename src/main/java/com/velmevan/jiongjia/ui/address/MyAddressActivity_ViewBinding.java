/*
 * Binds MyAddressActivity's view fields to views found by id under a source view, and sends clicks
 * on iv_back and btn_add_address to onViewClicked. The constructor fills all thirteen fields and
 * keeps the two clickable views in its own fields. unbind nulls the target's fields and detaches
 * both listeners; it can run once and throws if called again.
 */
package com.velmevan.jiongjia.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.mxy.fpshadowlayout.FpShadowLayout;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the field below is kept for the
   * same reason.
   */
  private View view2131230970;

  private View view2131230775;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230970 = view;
    // The debouncing listener ignores a second click queued before the first has been handled, so
    // a double tap on back finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are looked up and cast in one step and are not kept here.
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mLvMyAddress = Utils.findRequiredViewAsType(source, R.id.lv_my_address, "field 'mLvMyAddress'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'mBtnAddAddress' and method 'onViewClicked'");
    target.mBtnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'mBtnAddAddress'", Button.class);
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgNoNet = Utils.findRequiredViewAsType(source, R.id.img_no_net, "field 'mImgNoNet'", ImageView.class);
    target.mTvNoNetText = Utils.findRequiredViewAsType(source, R.id.tv_no_net_text, "field 'mTvNoNetText'", TextView.class);
    target.mTvNoNet = Utils.findRequiredViewAsType(source, R.id.tv_no_net, "field 'mTvNoNet'", TextView.class);
    target.mLineNoNet = Utils.findRequiredViewAsType(source, R.id.line_no_net, "field 'mLineNoNet'", LinearLayout.class);
    target.mFplayout = Utils.findRequiredViewAsType(source, R.id.fplayout, "field 'mFplayout'", FpShadowLayout.class);
    target.mFplayoutNoNet = Utils.findRequiredViewAsType(source, R.id.fplayout_no_net, "field 'mFplayoutNoNet'", FpShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw above instead of touching views that
    // are already released.
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mLvMyAddress = null;
    target.mBtnAddAddress = null;
    target.mImgNoNet = null;
    target.mTvNoNetText = null;
    target.mTvNoNet = null;
    target.mLineNoNet = null;
    target.mFplayout = null;
    target.mFplayoutNoNet = null;

    // The listeners are removed so these views no longer hold the anonymous listeners that
    // reference the activity.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
