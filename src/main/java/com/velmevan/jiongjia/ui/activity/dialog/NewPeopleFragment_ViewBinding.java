/*
 * Connects NewPeopleFragment to its layout. The constructor finds the iv_click and btn_cancle
 * views in source, stores iv_click into the fragment, and routes clicks on both to onViewClicked,
 * which tells them apart by view id. unbind undoes all of this and may run only once.
 */
package com.velmevan.jiongjia.ui.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class NewPeopleFragment_ViewBinding implements Unbinder {
  private NewPeopleFragment target;

  /**
   * Holds the iv_click view so unbind can remove its listener.
   */
  private View view2131230974;

  private View view2131230778;

  @UiThread
  public NewPeopleFragment_ViewBinding(final NewPeopleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_click, "field 'iv_click' and method 'onViewClicked'");
    target.iv_click = Utils.castView(view, R.id.iv_click, "field 'iv_click'", ImageView.class);
    view2131230974 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    view2131230778 = view;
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
    NewPeopleFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_click = null;

    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
