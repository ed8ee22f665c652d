/*
 * Binds a shopping-cart style layout to a ShopCartFragment, storing looked-up views in its fields
 * and sending clicks on a few of them to onViewClicked. As with the fragment binder above, the
 * constructor takes the fragment and the root View to search. It type-checks each view by id and
 * fails at the first id that is missing or has the wrong type. Clickable views are also kept here
 * so that unbind, which may run only once, can null out the fragment fields and remove every
 * listener it added.
 */
package com.velmevan.jiongjia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  private View view2131230970;

  private View view2131231506;

  private View view2131231031;

  private View view2131231443;

  private View view2131231398;

  /**
   * Must get the root view that contains every listed id, including the list views, the
   * RecyclerView and the refresh layout. Otherwise the constructor throws partway through, and the
   * fields already assigned stay set.
   */
  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    // The back image is both stored and clickable. So the lookup is split into find, cast and
    // keep, giving unbind a reference for removing the debouncing listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views here share this one handler, which must branch on v's id to
        // decide what the click means.
        target.onViewClicked(v);
      }
    });
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    // The right-side toolbar image is only stored, while the right-side toolbar text next to it
    // also gets a click listener. Any click on the image must be handled by the fragment itself.
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toobar_right, "field 'mTvToobarRight' and method 'onViewClicked'");
    target.mTvToobarRight = Utils.castView(view, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    view2131231506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.line_coupon, "field 'mLineCoupon' and method 'onViewClicked'");
    target.mLineCoupon = Utils.castView(view, R.id.line_coupon, "field 'mLineCoupon'", LinearLayout.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // MyListView is the project's own list class, and the cast checks for it exactly, so the
    // layout must use that class at this id.
    target.mLvCar = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'mLvCar'", MyListView.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    // The select-all check box is stored without a listener from this binder; any reaction to its
    // state has to be set up by the fragment.
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLvInvalidGood = Utils.findRequiredViewAsType(source, R.id.lv_invalid_good, "field 'mLvInvalidGood'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_invalid_good, "field 'mTvInvalidGood' and method 'onViewClicked'");
    target.mTvInvalidGood = Utils.castView(view, R.id.tv_invalid_good, "field 'mTvInvalidGood'", TextView.class);
    view2131231398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLineInvalidGood = Utils.findRequiredViewAsType(source, R.id.line_invalid_good, "field 'mLineInvalidGood'", LinearLayout.class);
    target.mLineAll = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'mLineAll'", LinearLayout.class);
    target.mLineNoshopcart = Utils.findRequiredViewAsType(source, R.id.line_noshopcart, "field 'mLineNoshopcart'", LinearLayout.class);
    target.mLineAddCoupon = Utils.findRequiredViewAsType(source, R.id.line_addCoupon, "field 'mLineAddCoupon'", LinearLayout.class);
    // The refresh layout is stored as a plain field. This binder attaches no refresh callbacks to
    // it.
    target.mSrflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'mSrflFlushData'", SmartRefreshLayout.class);
  }

  /**
   * Same release order as the other binder: verify and clear target, null the fragment fields,
   * then detach listeners. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment's view fields are null, so fragment code that still runs after
    // unbind, such as an async callback updating the price or the lists, would hit a
    // NullPointerException.
    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mLineCoupon = null;
    target.mLvCar = null;
    target.mMRecyclerView = null;
    target.mCbAll = null;
    target.mTvPrice = null;
    target.mTvPay = null;
    target.mLvInvalidGood = null;
    target.mTvInvalidGood = null;
    target.mLineInvalidGood = null;
    target.mLineAll = null;
    target.mLineNoshopcart = null;
    target.mLineAddCoupon = null;
    target.mSrflFlushData = null;

    // Listeners are removed only from the five views that received one in the constructor; the
    // other views had none set here, so they need nothing beyond the field nulling above.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
  }
}
