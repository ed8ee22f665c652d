/*
 * Generated ButterKnife binder that binds the close icon and password layout on PasswordActivity.
 * It routes close clicks to the no-argument onViewClicked() and keeps the icon so unbind() can
 * remove its listener.
 */
package com.velmevan.jiongjia.ui.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.PassWordLayout;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View ivCloseView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no View, so the clicked view is discarded here.
        target.onViewClicked();
      }
    });
    target.mPlPass = Utils.findRequiredViewAsType(source, R.id.pl_pass, "field 'mPlPass'", PassWordLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mPlPass = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
