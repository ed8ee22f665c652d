/*
 * Connects PayPassDialog to its layout. The constructor stores the pl_pass view into the fragment
 * as a PassWordLayout and routes clicks on btn_close to onViewClicked. unbind may run only once;
 * it clears the field and the listener.
 */
package com.velmevan.jiongjia.ui.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.PassWordLayout;

public class PayPassDialog_ViewBinding implements Unbinder {
  private PayPassDialog target;

  private View view2131230780;

  @UiThread
  public PayPassDialog_ViewBinding(final PayPassDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if pl_pass is missing or is not a PassWordLayout.
    target.plPass = Utils.findRequiredViewAsType(source, R.id.pl_pass, "field 'plPass'", PassWordLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    // Kept so unbind can detach the close listener.
    view2131230780 = view;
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
    PayPassDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plPass = null;

    view2131230780.setOnClickListener(null);
    view2131230780 = null;
  }
}
