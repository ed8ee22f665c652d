/*
 * Connects CouponFragment's annotated fields and click method to the views of an inflated layout
 * for Butter Knife. The constructor looks up each required view by id, assigns it to the fragment,
 * and routes btn_no_coupon clicks to onViewClicked. unbind clears those fields and the click
 * listener, and it may run only once per binding.
 */
package com.velmevan.jiongjia.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.mxy.fpshadowlayout.FpShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Held so that unbind can detach the click listener it installed.
   */
  private View view736;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mLvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'mLvCoupon'", ListView.class);
    target.mFslNoCoupon = Utils.findRequiredViewAsType(source, R.id.fsl_no_coupon, "field 'mFslNoCoupon'", FpShadowLayout.class);
    target.mImgNoNet = Utils.findRequiredViewAsType(source, R.id.img_no_net, "field 'mImgNoNet'", ImageView.class);
    target.mTvNoNetText = Utils.findRequiredViewAsType(source, R.id.tv_no_net_text, "field 'mTvNoNetText'", TextView.class);
    target.mLineNoNet = Utils.findRequiredViewAsType(source, R.id.line_no_net, "field 'mLineNoNet'", LinearLayout.class);
    target.mSrflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'mSrflFlushData'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_no_coupon, "method 'onViewClicked'");
    view736 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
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
    CouponFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvCoupon = null;
    target.mFslNoCoupon = null;
    target.mImgNoNet = null;
    target.mTvNoNetText = null;
    target.mLineNoNet = null;
    target.mSrflFlushData = null;

    // Removes the listener so the button no longer holds a reference to the fragment.
    view736.setOnClickListener(null);
    view736 = null;
  }
}
