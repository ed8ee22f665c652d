/*
 * ButterKnife binding for SharFragment: finds the two share buttons in the inflated view and
 * forwards their clicks to onViewClicked through debouncing listeners. It keeps the views so that
 * unbind() can detach those listeners.
 */
package com.velmevan.jiongjia.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class SharFragment_ViewBinding implements Unbinder {
  private SharFragment target;

  /**
   * Held only so that unbind() can remove the listener from the btn_wchat view; the next field
   * does the same for btn_wchat_quan.
   */
  private View view2131230813;

  private View view2131230814;

  @UiThread
  public SharFragment_ViewBinding(final SharFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so both buttons must exist in the fragment's
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_wchat, "method 'onViewClicked'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_quan, "method 'onViewClicked'");
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target marks the binding as spent, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
  }
}
