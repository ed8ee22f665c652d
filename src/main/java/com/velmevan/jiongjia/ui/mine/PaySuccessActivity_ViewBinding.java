/*
 * Wires PaySuccessActivity to its layout. The constructor finds each required view under the
 * source root, casts it and stores it in the activity's field. It also sets debounced click
 * listeners on the back, back-home and look-order views, and each of them forwards to
 * onViewClicked. unbind reverses all of this and can run only once per binding.
 */
package com.velmevan.jiongjia.ui.mine;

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

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View mIvBackView;

  private View mTvBackHomeView;

  private View mTvLookOrderView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root to search, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession before
    // passing one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'mTvBackHome' and method 'onViewClicked'");
    target.mTvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'mTvBackHome'", TextView.class);
    mTvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_order, "field 'mTvLookOrder' and method 'onViewClicked'");
    target.mTvLookOrder = Utils.castView(view, R.id.tv_look_order, "field 'mTvLookOrder'", TextView.class);
    mTvLookOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.mSrflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'mSrflFlushData'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a call that fails partway still counts as unbound.
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mIvOrderStatus = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvBackHome = null;
    target.mTvLookOrder = null;
    target.mTvPayType = null;
    target.mTvShop = null;
    target.mMRecyclerView = null;
    target.mSrflFlushData = null;

    // Removing listeners stops the views from holding the anonymous listeners, which capture the
    // activity.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvBackHomeView.setOnClickListener(null);
    mTvBackHomeView = null;
    mTvLookOrderView.setOnClickListener(null);
    mTvLookOrderView = null;
  }
}
