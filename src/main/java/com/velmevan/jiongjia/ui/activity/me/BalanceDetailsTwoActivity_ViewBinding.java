/*
 * Assigns BalanceDetailsTwoActivity's seven text fields and its back-icon click from views in the
 * layout, and reverses the assignments on unbind. The one-argument constructor searches the
 * window's decor view, so setContentView must have run first.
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

public class BalanceDetailsTwoActivity_ViewBinding implements Unbinder {
  private BalanceDetailsTwoActivity target;

  private View ivBack;

  @UiThread
  public BalanceDetailsTwoActivity_ViewBinding(BalanceDetailsTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailsTwoActivity_ViewBinding(final BalanceDetailsTwoActivity target, View source) {
    this.target = target;

    View view;
    // Every field uses a required lookup, so a missing id or a view that is not a TextView throws
    // at once and names the field.
    target.tvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'tvToobarTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // Debouncing keeps a burst of taps on the back icon from calling onViewClicked repeatedly.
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
    BalanceDetailsTwoActivity target = this.target;
    // target doubles as the bound flag. A null value means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToobarTitle = null;
    target.tvPrice = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvShopname = null;
    target.tvOrderNumber = null;
    // After this every bound field is null, so the activity must not touch them once unbound.
    target.tv_title = null;

    // The listener is removed because it holds a reference to the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
