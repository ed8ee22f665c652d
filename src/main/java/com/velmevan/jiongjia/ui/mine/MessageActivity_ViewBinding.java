/*
 * Connects MessageActivity's view fields and click handler to the inflated layout, then
 * disconnects them again in unbind. The constructor looks up each required id under a root view,
 * checks its type and stores it in the target. It also gives the back arrow and the right toolbar
 * text click listeners, and both call onViewClicked with the clicked view. unbind reverses every
 * step and may run only once.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View ivBackView;

  private View tvToobarRightView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root. The text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toobar_right, "field 'mTvToobarRight' and method 'onViewClicked'");
    target.mTvToobarRight = Utils.castView(view, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    tvToobarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mLvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'mLvMessage'", ListView.class);
    target.mSrflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'mSrflFlushData'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails loudly instead of running
    // on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mLvMessage = null;
    target.mSrflFlushData = null;

    // Removing the listeners drops the reference to the activity that the anonymous listener
    // classes hold.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvToobarRightView.setOnClickListener(null);
    tvToobarRightView = null;
  }
}
