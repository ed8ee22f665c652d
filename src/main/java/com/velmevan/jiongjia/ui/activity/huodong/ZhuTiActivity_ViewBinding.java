/*
 * Finds the activity's views by id, stores them in its fields and sends clicks on btn_more,
 * btn_more2 and down_view to onViewClicked. The binding keeps each view it attached a listener to,
 * so unbind can detach them. unbind clears every field, and a second call throws
 * IllegalStateException.
 */
package com.velmevan.jiongjia.ui.activity.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class ZhuTiActivity_ViewBinding implements Unbinder {
  private ZhuTiActivity target;

  private View btnMoreView;

  private View downView;

  private View btnMore2View;

  @UiThread
  public ZhuTiActivity_ViewBinding(ZhuTiActivity target) {
    // Views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuTiActivity_ViewBinding(final ZhuTiActivity target, View source) {
    this.target = target;

    target.mTabRecycler = Utils.findRequiredViewAsType(source, R.id.mTabRecycler, "field 'mTabRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", RelativeLayout.class);
    btnMoreView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.down_Recycler = Utils.findRequiredViewAsType(source, R.id.down_Recycler, "field 'down_Recycler'", RecyclerView.class);
    target.pop_layout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'pop_layout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // down_view has no field; only its click is bound, and the view is kept just so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.down_view, "method 'onViewClicked'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more2, "method 'onViewClicked'");
    btnMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuTiActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRecycler = null;
    target.btnMore = null;
    target.mRecyclerView = null;
    target.down_Recycler = null;
    target.pop_layout = null;
    target.tvTitle = null;

    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    downView.setOnClickListener(null);
    downView = null;
    btnMore2View.setOnClickListener(null);
    btnMore2View = null;
  }
}
