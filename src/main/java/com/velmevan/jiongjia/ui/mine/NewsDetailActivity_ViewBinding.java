/*
 * Binds NewsDetailActivity's toolbar views, title and time texts and WebView by resource ID, and
 * sends clicks on the back icon to onViewClicked. unbind nulls every bound field and removes the
 * single click listener. It can run only once per binding.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * The view reference is kept so unbind can detach the listener after the field is nulled.
   */
  private View viewIvBack;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // The root is the window's decor view, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // If iv_back is missing from the layout, this throws, and the text names the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the handler takes no arguments and always
        // finishes the screen.
        target.onViewClicked();
      }
    });
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    // The right toolbar text is bound here with no click listener, unlike in the list screen.
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mTvTitleMessage = Utils.findRequiredViewAsType(source, R.id.tv_title_message, "field 'mTvTitleMessage'", TextView.class);
    target.mTvTimeMessage = Utils.findRequiredViewAsType(source, R.id.tv_time_message, "field 'mTvTimeMessage'", TextView.class);
    // The WebView becomes available only after this line, and webshux runs later, on a detail
    // reply.
    target.mWebContextMessage = Utils.findRequiredViewAsType(source, R.id.web_context_message, "field 'mWebContextMessage'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Clearing the target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvTitleMessage = null;
    target.mTvTimeMessage = null;
    target.mWebContextMessage = null;

    // The listener holds the activity, so it is removed along with the stored view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
