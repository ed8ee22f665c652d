/*
 * Connects YaoqingActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, assigns the four view fields and attaches a debounced click
 * listener to the back, rule and invite buttons, and every one of these routes to onViewClicked.
 * The three clicked views are kept so that unbind can detach their listeners and drop every
 * reference.
 */
package com.velmevan.jiongjia.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.LimitScrollerView;

public class YaoqingActivity_ViewBinding implements Unbinder {
  private YaoqingActivity target;

  private View view2131230970;

  private View view2131230785;

  private View view2131230816;

  /**
   * Uses the window's decor view as the root that is searched for the ids.
   */
  @UiThread
  public YaoqingActivity_ViewBinding(YaoqingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoqingActivity_ViewBinding(final YaoqingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if no view has that id or the view is of another type, and the quoted
    // field name goes into the message.
    target.tvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'tvToobarTitle'", TextView.class);
    target.limitScroll = Utils.findRequiredViewAsType(source, R.id.limitScroll, "field 'limitScroll'", LimitScrollerView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ExpandableListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230970 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, then forwards the click to the handler shared by all three buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guize, "method 'onViewClicked'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yaoqing, "method 'onViewClicked'");
    view2131230816 = view;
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
    YaoqingActivity target = this.target;
    // A second call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToobarTitle = null;
    target.limitScroll = null;
    target.mListView = null;
    target.scrollView = null;

    // Listeners are removed before the view references are dropped, so the buttons can no longer
    // call into the activity.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
  }
}
