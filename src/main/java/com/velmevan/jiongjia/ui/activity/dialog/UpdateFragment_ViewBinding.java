/*
 * Connects UpdateFragment to its layout. The constructor stores tv_content as a TextView and
 * btn_cancle as an ImageView in the fragment, then routes clicks on btn_cancle and btn_down_load
 * to onViewClicked, which tells them apart by view id. unbind may run only once; it clears both
 * fields and both listeners.
 */
package com.velmevan.jiongjia.ui.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class UpdateFragment_ViewBinding implements Unbinder {
  private UpdateFragment target;

  /**
   * Holds btn_cancle, and view2131230782 below holds btn_down_load; both are kept for unbind.
   */
  private View view2131230778;

  private View view2131230782;

  @UiThread
  public UpdateFragment_ViewBinding(final UpdateFragment target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // btn_cancle is both a field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onViewClicked'");
    target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", ImageView.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down_load, "method 'onViewClicked'");
    view2131230782 = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap on download
    // reaches onViewClicked once.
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
    UpdateFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btn_cancle = null;

    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
  }
}
