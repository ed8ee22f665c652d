/*
 * Connects MessageDetailActivity's view fields and its back-arrow handler to the inflated layout,
 * and disconnects them in unbind. Every listed id is a required, type-checked lookup. Only the
 * back arrow gets a click listener; the toolbar's right image and text are bound as fields with no
 * handler.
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

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * The only clicked view is kept so that unbind can detach its listener.
   */
  private View ivBackView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Roots the lookups at the window's decor view, so the activity's layout must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mTvTitleMessage = Utils.findRequiredViewAsType(source, R.id.tv_title_message, "field 'mTvTitleMessage'", TextView.class);
    target.mTvTimeMessage = Utils.findRequiredViewAsType(source, R.id.tv_time_message, "field 'mTvTimeMessage'", TextView.class);
    target.mTvContextMessage = Utils.findRequiredViewAsType(source, R.id.tv_context_message, "field 'mTvContextMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvTitleMessage = null;
    target.mTvTimeMessage = null;
    target.mTvContextMessage = null;

    // Detaching the listener removes the back arrow's link to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
