/*
 * Connects OrderFragment to its layout. The constructor looks up the five price and weight text
 * views in source, casts each to TextView and stores it in the fragment, then routes clicks on
 * btn_cancle to onViewClicked. unbind may run only once; it clears those fields and the click
 * listener so the fragment no longer holds the views.
 */
package com.velmevan.jiongjia.ui.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Holds btn_cancle so unbind can detach its listener.
   */
  private View view2131230778;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.tvZongji = Utils.findRequiredViewAsType(source, R.id.tv_zongji, "field 'tvZongji'", TextView.class);
    target.tvJichuYunfei = Utils.findRequiredViewAsType(source, R.id.tv_jichu_yunfei, "field 'tvJichuYunfei'", TextView.class);
    target.tvBaozhuangfei = Utils.findRequiredViewAsType(source, R.id.tv_baozhuangfei, "field 'tvBaozhuangfei'", TextView.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    target.tv_shouzhong = Utils.findRequiredViewAsType(source, R.id.tv_shouzhong, "field 'tv_shouzhong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    view2131230778 = view;
    // The debouncing listener suppresses rapid repeated clicks before onViewClicked dismisses the
    // dialog.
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
    OrderFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZongji = null;
    target.tvJichuYunfei = null;
    target.tvBaozhuangfei = null;
    target.tvShuoming = null;
    target.tv_shouzhong = null;

    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
