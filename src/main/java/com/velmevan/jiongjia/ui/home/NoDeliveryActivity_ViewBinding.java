/*
 * Assigns NoDeliveryActivity's address and button fields and the root layout field from a source
 * view. Only the button gets a debounced click listener, which calls onViewClicked; unbind clears
 * the fields and that listener.
 */
package com.velmevan.jiongjia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class NoDeliveryActivity_ViewBinding implements Unbinder {
  private NoDeliveryActivity target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View tvINowView;

  @UiThread
  public NoDeliveryActivity_ViewBinding(NoDeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoDeliveryActivity_ViewBinding(final NoDeliveryActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_I_now, "field 'mTvINow' and method 'onViewClicked'");
    target.mTvINow = Utils.castView(view, R.id.tv_I_now, "field 'mTvINow'", TextView.class);
    tvINowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, which closes the activity.
        target.onViewClicked();
      }
    });
    // The layout gets no listener here; the activity sets its own click listener on it in
    // onCreate.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoDeliveryActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mTvINow = null;
    target.layout = null;

    tvINowView.setOnClickListener(null);
    tvINowView = null;
  }
}
