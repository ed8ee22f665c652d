/*
 * Binds the views of an AddressActivity layout to the activity's fields and sends clicks on six of
 * those views to its onViewClicked method. The constructor looks up each view by id under the
 * source view, casts it to the field's type and stores it on the target. It also keeps the six
 * clickable views in its own fields so that unbind can detach their listeners later. unbind works
 * once: it nulls the target's view fields, clears those listeners and drops every reference, and a
 * second call throws.
 */
package com.velmevan.jiongjia.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.MyListView;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind call is detected.
   */
  private AddressActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; each View field below
   * serves the same purpose for its own view.
   */
  private View view2131230970;

  private View view2131231506;

  private View view2131230880;

  private View view2131231355;

  private View view2131231337;

  private View view2131231019;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the message
    // names the field and method so the failure points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230970 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click's dispatch is
    // still pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are looked up and cast in one call and are not kept in this
    // object.
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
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
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_search_address, "field 'mEdSearchAddress' and method 'onViewClicked'");
    target.mEdSearchAddress = Utils.castView(view, R.id.ed_search_address, "field 'mEdSearchAddress'", EditText.class);
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'mTvCancelSearch' and method 'onViewClicked'");
    target.mTvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'mTvCancelSearch'", TextView.class);
    view2131231355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineEdAddress = Utils.findRequiredViewAsType(source, R.id.line_ed_address, "field 'mLineEdAddress'", LinearLayout.class);
    target.mLineNoAddress = Utils.findRequiredViewAsType(source, R.id.line_no_address, "field 'mLineNoAddress'", LinearLayout.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again_address, "field 'mTvAgainAddress' and method 'onViewClicked'");
    target.mTvAgainAddress = Utils.castView(view, R.id.tv_again_address, "field 'mTvAgainAddress'", TextView.class);
    view2131231337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvStore = Utils.findRequiredViewAsType(source, R.id.lv_store, "field 'mLvStore'", MyListView.class);
    target.mLvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'mLvAddress'", ListView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mSlAddress = Utils.findRequiredViewAsType(source, R.id.sl_address, "field 'mSlAddress'", ScrollView.class);
    // line_address gets a click handler but no field on the target, so only this object holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.line_address, "method 'onViewClicked'");
    view2131231019 = view;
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
    // Clearing this.target before anything else means any later call stops at the exception above
    // instead of running again.
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvAddress = null;
    target.mEdSearchAddress = null;
    target.mTvCancelSearch = null;
    target.mLineEdAddress = null;
    target.mLineNoAddress = null;
    target.mTvAddressTitle = null;
    target.mTvAddressDetail = null;
    target.mTvAgainAddress = null;
    target.mLvStore = null;
    target.mLvAddress = null;
    target.mIvToobarRight = null;
    target.mSlAddress = null;

    // Removing each listener leaves the views without the anonymous listeners, which hold the
    // target activity.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131231337.setOnClickListener(null);
    view2131231337 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
  }
}
