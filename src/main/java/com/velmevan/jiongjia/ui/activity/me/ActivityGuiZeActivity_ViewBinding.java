/*
 * Connects ActivityGuiZeActivity's annotated fields and its back-icon click to views found in the
 * layout, and undoes those links on unbind. The one-argument constructor searches the activity's
 * whole window, so it must run after the content view is set.
 */
package com.velmevan.jiongjia.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class ActivityGuiZeActivity_ViewBinding implements Unbinder {
  private ActivityGuiZeActivity target;

  private View ivBack;

  @UiThread
  public ActivityGuiZeActivity_ViewBinding(ActivityGuiZeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGuiZeActivity_ViewBinding(final ActivityGuiZeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, and names the field
    // in the message.
    target.tvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'tvToobarTitle'", TextView.class);
    target.tv_guize = Utils.findRequiredViewAsType(source, R.id.tv_guize, "field 'tv_guize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener drops taps that arrive before an earlier click has been handled, so
    // a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGuiZeActivity target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToobarTitle = null;
    target.tv_guize = null;

    // Removing the listener releases the anonymous class that holds the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
