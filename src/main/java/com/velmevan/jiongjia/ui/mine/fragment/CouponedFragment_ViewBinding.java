/*
 * Links CouponedFragment's six view fields to views in a given layout, and later unlinks them. The
 * constructor finds each id in source and writes the typed view into the matching field. unbind
 * nulls those fields and the stored target, and throws if called a second time.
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
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.mxy.fpshadowlayout.FpShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponedFragment_ViewBinding implements Unbinder {
  private CouponedFragment target;

  @UiThread
  public CouponedFragment_ViewBinding(CouponedFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw an exception naming the
    // field, so source needs all six ids.
    target.mLvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'mLvCoupon'", ListView.class);
    target.mFslNoCoupon = Utils.findRequiredViewAsType(source, R.id.fsl_no_coupon, "field 'mFslNoCoupon'", FpShadowLayout.class);
    target.mImgNoNet = Utils.findRequiredViewAsType(source, R.id.img_no_net, "field 'mImgNoNet'", ImageView.class);
    target.mTvNoNetText = Utils.findRequiredViewAsType(source, R.id.tv_no_net_text, "field 'mTvNoNetText'", TextView.class);
    target.mLineNoNet = Utils.findRequiredViewAsType(source, R.id.line_no_net, "field 'mLineNoNet'", LinearLayout.class);
    target.mSrflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'mSrflFlushData'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponedFragment target = this.target;
    // A null target marks bindings that are already cleared, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the fragment's hold on the views.
    target.mLvCoupon = null;
    target.mFslNoCoupon = null;
    target.mImgNoNet = null;
    target.mTvNoNetText = null;
    target.mLineNoNet = null;
    target.mSrflFlushData = null;
  }
}
