/*
 * Binds BalanceDetailsActivity's title, record list and refresh layout fields, plus its back-icon
 * click, to views in the layout, and clears them again on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.velmevan.jiongjia.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceDetailsActivity_ViewBinding implements Unbinder {
  private BalanceDetailsActivity target;

  private View ivBack;

  @UiThread
  public BalanceDetailsActivity_ViewBinding(BalanceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailsActivity_ViewBinding(final BalanceDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'tvToobarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout is looked up and cast like the other fields. A missing id or a view of
    // another type throws at bind time.
    target.srflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'srflFlushData'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // Taps go through a debouncing listener, so rapid repeats trigger only one finish.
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
    BalanceDetailsActivity target = this.target;
    // Unbinding twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToobarTitle = null;
    // Nulling the views lets the activity drop them once it is unbound.
    target.mRecyclerView = null;
    target.srflFlushData = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
