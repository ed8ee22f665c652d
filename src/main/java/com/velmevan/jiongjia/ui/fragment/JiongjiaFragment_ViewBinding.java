/*
 * Connects JiongjiaFragment's annotated fields to views in the given layout by id, and each lookup
 * throws if the view is missing or of the wrong type. The search icon also gets a debouncing click
 * listener that calls onViewClicked. Its view is kept in a field so unbind can remove that
 * listener. unbind nulls every bound field and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.velmevan.jiongjia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiongjiaFragment_ViewBinding implements Unbinder {
  private JiongjiaFragment target;

  /**
   * Holds the search icon view so unbind can detach its click listener.
   */
  private View view2131230996;

  @UiThread
  public JiongjiaFragment_ViewBinding(final JiongjiaFragment target, View source) {
    this.target = target;

    View view;
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.mIvFamily = Utils.findRequiredViewAsType(source, R.id.iv_family, "field 'mIvFamily'", ImageView.class);
    target.mTvTitleFamily = Utils.findRequiredViewAsType(source, R.id.tv_title_family, "field 'mTvTitleFamily'", TextView.class);
    target.mTvShopFamily = Utils.findRequiredViewAsType(source, R.id.tv_shop_family, "field 'mTvShopFamily'", TextView.class);
    target.mTvAddressFamily = Utils.findRequiredViewAsType(source, R.id.tv_address_family, "field 'mTvAddressFamily'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    // The search icon is fetched as a plain view first because it is both a field and a click
    // source; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_toobar_right, "field 'mIvToobarRight' and method 'onViewClicked'");
    target.mIvToobarRight = Utils.castView(view, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    view2131230996 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mSrflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'mSrflFlushData'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiongjiaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail the check above.
    this.target = null;

    target.mMRecyclerView = null;
    target.mIvFamily = null;
    target.mTvTitleFamily = null;
    target.mTvShopFamily = null;
    target.mTvAddressFamily = null;
    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mSrflFlushData = null;

    // Removes the click listener so the view stops calling into the fragment.
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
  }
}
