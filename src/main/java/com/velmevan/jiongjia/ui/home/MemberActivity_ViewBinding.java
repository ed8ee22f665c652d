/*
 * Binds MemberActivity's toolbar and image fields to the views in its window and sends taps on the
 * back arrow to onViewClicked(), which takes no argument here. Lookups throw IllegalStateException
 * when an id is missing or has the wrong type. unbind() clears the fields and the listener, and it
 * throws if run twice.
 */
package com.velmevan.jiongjia.ui.home;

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

public class MemberActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which makes a second unbind() throw.
   */
  private MemberActivity target;

  /**
   * Held only so unbind() can remove the back arrow's listener.
   */
  private View backView;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Debounced: repeat taps that arrive before the listener re-enables on the main thread are
    // dropped.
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
    target.mImgMember = Utils.findRequiredViewAsType(source, R.id.img_member, "field 'mImgMember'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mImgMember = null;

    // The listener captures the activity, so it is removed before the stored view is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
