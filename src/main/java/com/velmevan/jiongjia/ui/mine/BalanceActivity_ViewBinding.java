/*
 * Connects BalanceActivity's view fields to the views in its layout and sends clicks on the back
 * icon, the toolbar text and the pay button to onViewClicked. The constructor looks up each view
 * by id and fails if one is missing or of the wrong type. It keeps the three clickable views so
 * unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.XGallery;
import com.mxy.fpshadowlayout.FpShadowLayout;

public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private BalanceActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131230970;

  private View view2131230801;

  private View view2131231506;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Binds against the activity's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230970 = view;
    // DebouncingOnClickListener drops rapid repeated clicks and passes the rest through doClick to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds the view and checks its class in one step.
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toobar_right, "field 'mTvToobarRight' and method 'onViewClicked'");
    target.mTvToobarRight = Utils.castView(view, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    view2131231506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvGiveBalance = Utils.findRequiredViewAsType(source, R.id.tv_give_balance, "field 'mTvGiveBalance'", TextView.class);
    target.mBtnWX = Utils.findRequiredViewAsType(source, R.id.btnWX, "field 'mBtnWX'", RadioButton.class);
    target.mBtnAilPay = Utils.findRequiredViewAsType(source, R.id.btnAilPay, "field 'mBtnAilPay'", RadioButton.class);
    target.mRgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'mRgPay'", RadioGroup.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.xgallery = Utils.findRequiredViewAsType(source, R.id.xgallery, "field 'xgallery'", XGallery.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'mRlTitle2'", RelativeLayout.class);
    target.mLineCard = Utils.findRequiredViewAsType(source, R.id.line_card, "field 'mLineCard'", LinearLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    // mV1 is bound as a plain View, so no type check is needed.
    target.mV1 = Utils.findRequiredView(source, R.id.v1, "field 'mV1'");
    target.mLinePay = Utils.findRequiredViewAsType(source, R.id.line_pay, "field 'mLinePay'", LinearLayout.class);
    target.mPflayout = Utils.findRequiredViewAsType(source, R.id.pflayout, "field 'mPflayout'", FpShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released after unbinding.
    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvBalance = null;
    target.mTvGiveBalance = null;
    target.mBtnWX = null;
    target.mBtnAilPay = null;
    target.mRgPay = null;
    target.mTablayout = null;
    target.xgallery = null;
    target.mBtnPay = null;
    target.mRlTitle2 = null;
    target.mLineCard = null;
    target.mTv1 = null;
    target.mV1 = null;
    target.mLinePay = null;
    target.mPflayout = null;

    // Each listener is removed before its view reference is dropped.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
