/*
 * Connects SearchGoodsActivity's view fields to views found by id under a source view, and routes
 * clicks on tv_cancel_search and line_clear_history to onViewClicked. The constructor looks up
 * each required view and attaches both click listeners. unbind reverses this by nulling the fields
 * and detaching both listeners, and it throws if called again.
 */
package com.velmevan.jiongjia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.library.widget.FlowLayout;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings as already cleared.
   */
  private SearchGoodsActivity target;

  /**
   * Keeps the cancel view so unbind can remove its click listener.
   */
  private View view2131231355;

  /**
   * Keeps the line_clear_history view so unbind can remove its click listener.
   */
  private View view2131231029;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'llHistorySearch'", LinearLayout.class);
    target.mEdSearchGoods = Utils.findRequiredViewAsType(source, R.id.ed_search_goods, "field 'mEdSearchGoods'", EditText.class);
    // This single lookup serves both the mTvCancleSeach field and the click routing, so the same
    // view is cast and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'mTvCancleSeach' and method 'onViewClicked'");
    target.mTvCancleSeach = Utils.castView(view, R.id.tv_cancel_search, "field 'mTvCancleSeach'", TextView.class);
    view2131231355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvClearHistory = Utils.findRequiredViewAsType(source, R.id.iv_clear_history, "field 'mIvClearHistory'", ImageView.class);
    target.mFlowSearch = Utils.findRequiredViewAsType(source, R.id.flow_search, "field 'mFlowSearch'", FlowLayout.class);
    target.mLvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mLvSearch'", ListView.class);
    view = Utils.findRequiredView(source, R.id.line_clear_history, "method 'onViewClicked'");
    view2131231029 = view;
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
    SearchGoodsActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHistorySearch = null;
    target.mEdSearchGoods = null;
    target.mTvCancleSeach = null;
    target.mIvClearHistory = null;
    target.mFlowSearch = null;
    target.mLvSearch = null;

    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
  }
}
