/*
 * Generated ButterKnife binder that fills the order screen's view fields from the inflated layout
 * and wires twelve clickable views to the activity's single onViewClicked(View) handler. The
 * constructor looks up each required id under the source view, casts it to the field's declared
 * type and stores it on the target. It keeps a private reference to each view that got a listener.
 * unbind() later uses those references to detach the listeners and null everything. Binding must
 * happen after the layout is set and unbind at most once, because a second call throws.
 */
package com.velmevan.jiongjia.ui.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

public class FillOrderActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is set in the constructor and cleared first thing in unbind(), so a null
   * value means the bindings have already been released.
   */
  private FillOrderActivity target;

  /**
   * The View fields from here down hold only the views that received a click listener, so unbind()
   * can remove those listeners. Views that are bound only as fields are not kept here.
   */
  private View ivBackView;

  private View rbBusinessDistributionView;

  private View tvBusinessDistributionAddressView;

  private View rbGoStoreView;

  private View rbPickUpView;

  private View tvChangeCabinetView;

  private View tvArriveTimeView;

  private View lineCabinetTimeView;

  private View linePurchaseGoodView;

  private View tvCouponNumberView;

  private View tvPriceCouponView;

  private View tvTopayView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window; it only works once setContentView has run, otherwise the required lookups fail.
   */
  @UiThread
  public FillOrderActivity_ViewBinding(FillOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread because it touches views and sets listeners. Every lookup is "required",
   * so a layout missing any of these ids, or holding one with an incompatible class, fails the
   * whole bind with an exception whose message uses the quoted field or method description.
   */
  @UiThread
  public FillOrderActivity_ViewBinding(final FillOrderActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use the two-step findRequiredView then castView, instead of
    // findRequiredViewAsType, because the raw View is needed afterwards to attach the listener and
    // to remember it for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a rapid repeat click before it reaches the activity, so a
    // double tap calls onViewClicked once. The clicked view is passed through, which lets one
    // handler serve all twelve bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are found and cast in one step and are not remembered in this binder;
    // unbind() just nulls the activity field.
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    // The three delivery radio buttons (business distribution, go to store, pick up) each get the
    // same listener as the other clickable views, so the activity is told of the click in addition
    // to any RadioButton check-state change.
    view = Utils.findRequiredView(source, R.id.rb_business_distribution, "field 'mRbBusinessDistribution' and method 'onViewClicked'");
    target.mRbBusinessDistribution = Utils.castView(view, R.id.rb_business_distribution, "field 'mRbBusinessDistribution'", RadioButton.class);
    rbBusinessDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_distribution_address, "field 'mTvBusinessDistributionAddress' and method 'onViewClicked'");
    target.mTvBusinessDistributionAddress = Utils.castView(view, R.id.tv_business_distribution_address, "field 'mTvBusinessDistributionAddress'", TextView.class);
    tvBusinessDistributionAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'mTvBusinessAddress'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvLabelDefault = Utils.findRequiredViewAsType(source, R.id.tv_label_default, "field 'mTvLabelDefault'", TextView.class);
    target.mLineBusiness = Utils.findRequiredViewAsType(source, R.id.line_business, "field 'mLineBusiness'", LinearLayout.class);
    target.mTvPeoplePhone = Utils.findRequiredViewAsType(source, R.id.tv_people_phone, "field 'mTvPeoplePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_go_store, "field 'mRbGoStore' and method 'onViewClicked'");
    target.mRbGoStore = Utils.castView(view, R.id.rb_go_store, "field 'mRbGoStore'", RadioButton.class);
    rbGoStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    target.mLineStore = Utils.findRequiredViewAsType(source, R.id.line_store, "field 'mLineStore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_pick_up, "field 'mRbPickUp' and method 'onViewClicked'");
    target.mRbPickUp = Utils.castView(view, R.id.rb_pick_up, "field 'mRbPickUp'", RadioButton.class);
    rbPickUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCabinet = Utils.findRequiredViewAsType(source, R.id.tv_cabinet, "field 'mTvCabinet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_cabinet, "field 'mTvChangeCabinet' and method 'onViewClicked'");
    target.mTvChangeCabinet = Utils.castView(view, R.id.tv_change_cabinet, "field 'mTvChangeCabinet'", TextView.class);
    tvChangeCabinetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrive_time, "field 'mTvArriveTime' and method 'onViewClicked'");
    target.mTvArriveTime = Utils.castView(view, R.id.tv_arrive_time, "field 'mTvArriveTime'", TextView.class);
    tvArriveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLineArrive = Utils.findRequiredViewAsType(source, R.id.line_arrive, "field 'mLineArrive'", LinearLayout.class);
    target.mTvStoreTime = Utils.findRequiredViewAsType(source, R.id.tv_store_time, "field 'mTvStoreTime'", TextView.class);
    target.mLineStoreTime = Utils.findRequiredViewAsType(source, R.id.line_store_time, "field 'mLineStoreTime'", LinearLayout.class);
    target.mTvCabinetTime = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_time, "field 'mTvCabinetTime'", TextView.class);
    // Here the whole cabinet-time LinearLayout is the click target, not just its text child, so a
    // tap anywhere in that row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.line_cabinet_time, "field 'mLineCabinetTime' and method 'onViewClicked'");
    target.mLineCabinetTime = Utils.castView(view, R.id.line_cabinet_time, "field 'mLineCabinetTime'", LinearLayout.class);
    lineCabinetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_number, "field 'mTvGoodNumber'", TextView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    // The purchased-goods row is clickable as a whole, while the RecyclerView bound just above is
    // only stored as a field.
    view = Utils.findRequiredView(source, R.id.line_purchase_good, "field 'mLinePurchaseGood' and method 'onViewClicked'");
    target.mLinePurchaseGood = Utils.castView(view, R.id.line_purchase_good, "field 'mLinePurchaseGood'", LinearLayout.class);
    linePurchaseGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_number, "field 'mTvCouponNumber' and method 'onViewClicked'");
    target.mTvCouponNumber = Utils.castView(view, R.id.tv_coupon_number, "field 'mTvCouponNumber'", TextView.class);
    tvCouponNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // The payment radio buttons and their RadioGroup get no listener here, so any reaction to the
    // chosen payment method must come from code in the activity itself.
    target.mRbBalan = Utils.findRequiredViewAsType(source, R.id.rb_balan, "field 'mRbBalan'", RadioButton.class);
    target.mRbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'mRbWx'", RadioButton.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mRgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'mRgPay'", RadioGroup.class);
    target.mEdRemarks = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'mEdRemarks'", EditText.class);
    target.mTvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'mTvPriceAll'", TextView.class);
    target.mTvPriceDistribution = Utils.findRequiredViewAsType(source, R.id.tv_price_distribution, "field 'mTvPriceDistribution'", TextView.class);
    // The coupon price text is clickable, unlike the neighbouring total and delivery price texts,
    // which are only bound as fields.
    view = Utils.findRequiredView(source, R.id.tv_price_coupon, "field 'mTvPriceCoupon' and method 'onViewClicked'");
    target.mTvPriceCoupon = Utils.castView(view, R.id.tv_price_coupon, "field 'mTvPriceCoupon'", TextView.class);
    tvPriceCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvToayPrice = Utils.findRequiredViewAsType(source, R.id.tv_toay_price, "field 'mTvToayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_topay, "field 'mTvTopay' and method 'onViewClicked'");
    target.mTvTopay = Utils.castView(view, R.id.tv_topay, "field 'mTvTopay'", TextView.class);
    tvTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'mRlTitle2'", RelativeLayout.class);
    target.mLineCabinet = Utils.findRequiredViewAsType(source, R.id.line_cabinet, "field 'mLineCabinet'", LinearLayout.class);
    // These three fields use a different naming style from the m-prefixed ones, and each
    // description string quotes the name exactly as it stands so errors point at the right field.
    target.btn_shuoming = Utils.findRequiredViewAsType(source, R.id.btn_shuoming, "field 'btn_shuoming'", ImageView.class);
    target.tv_yun_coupon_number = Utils.findRequiredViewAsType(source, R.id.tv_yun_coupon_number, "field 'tv_yun_coupon_number'", TextView.class);
    target.tv_price_yun_all = Utils.findRequiredViewAsType(source, R.id.tv_price_yun_all, "field 'tv_price_yun_all'", TextView.class);
  }

  /**
   * CallSuper requires a subclass that overrides this to call it, otherwise the listeners set in
   * the constructor would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    FillOrderActivity target = this.target;
    // Guards against a second call. The target is read into a local and the field is cleared
    // before any other work, so a repeated unbind always hits this check and throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so later code in the
    // activity that touches these fields after unbind sees null.
    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mRbBusinessDistribution = null;
    target.mTvBusinessDistributionAddress = null;
    target.mTvBusinessAddress = null;
    target.mTvLabel = null;
    target.mTvLabelDefault = null;
    target.mLineBusiness = null;
    target.mTvPeoplePhone = null;
    target.mRbGoStore = null;
    target.mTvStore = null;
    target.mTvStoreAddress = null;
    target.mLineStore = null;
    target.mRbPickUp = null;
    target.mTvCabinet = null;
    target.mTvChangeCabinet = null;
    target.mTvArriveTime = null;
    target.mLineArrive = null;
    target.mTvStoreTime = null;
    target.mLineStoreTime = null;
    target.mTvCabinetTime = null;
    target.mLineCabinetTime = null;
    target.mTvGoodNumber = null;
    target.mRvImg = null;
    target.mLinePurchaseGood = null;
    target.mTvCouponNumber = null;
    target.mTvBalance = null;
    target.mRbBalan = null;
    target.mRbWx = null;
    target.mRbAlipay = null;
    target.mRgPay = null;
    target.mEdRemarks = null;
    target.mTvPriceAll = null;
    target.mTvPriceDistribution = null;
    target.mTvPriceCoupon = null;
    target.mTvToayPrice = null;
    target.mTvTopay = null;
    target.mRlTitle2 = null;
    target.mLineCabinet = null;
    target.btn_shuoming = null;
    target.tv_yun_coupon_number = null;
    target.tv_price_yun_all = null;

    // Each remembered view has its listener removed before its reference is dropped. The listener
    // holds the activity, so skipping this would leave the activity reachable through the view for
    // as long as the view lives.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbBusinessDistributionView.setOnClickListener(null);
    rbBusinessDistributionView = null;
    tvBusinessDistributionAddressView.setOnClickListener(null);
    tvBusinessDistributionAddressView = null;
    rbGoStoreView.setOnClickListener(null);
    rbGoStoreView = null;
    rbPickUpView.setOnClickListener(null);
    rbPickUpView = null;
    tvChangeCabinetView.setOnClickListener(null);
    tvChangeCabinetView = null;
    tvArriveTimeView.setOnClickListener(null);
    tvArriveTimeView = null;
    lineCabinetTimeView.setOnClickListener(null);
    lineCabinetTimeView = null;
    linePurchaseGoodView.setOnClickListener(null);
    linePurchaseGoodView = null;
    tvCouponNumberView.setOnClickListener(null);
    tvCouponNumberView = null;
    tvPriceCouponView.setOnClickListener(null);
    tvPriceCouponView = null;
    tvTopayView.setOnClickListener(null);
    tvTopayView = null;
  }
}
