/*
 * Assigns five of NewPeopleActivity's views to its fields, and routes clicks on the back, login
 * and red-packet views to its onViewClicked method. References to the three clickable views are
 * kept, so unbind can clear their listeners and the field references.
 */
package com.velmevan.jiongjia.ui.activity.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class NewPeopleActivity_ViewBinding implements Unbinder {
  private NewPeopleActivity target;

  /**
   * These fields exist only so unbind can reach the clickable views and remove their listeners.
   */
  private View view2131230970;
  private View view2131230792;
  private View view2131230793;

  @UiThread public NewPeopleActivity_ViewBinding(NewPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public NewPeopleActivity_ViewBinding(final NewPeopleActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup in turn and is stored into the matching field
    // before its listener is set.
    View view;
    target.ivToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'ivToobarRight'",
        ImageView.class);
    target.topRecycler = Utils.findRequiredViewAsType(source, R.id.topRecycler, "field 'topRecycler'",
        RecyclerView.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'",
        RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'",
        RecyclerView.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230970 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three views share one handler, which has to tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_redPackage, "method 'onViewClicked'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    NewPeopleActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToobarRight = null;
    target.topRecycler = null;
    target.tabRecyclerView = null;
    target.mRecyclerView = null;
    target.iv_title = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
  }
}
