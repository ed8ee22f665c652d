/*
 * Wires NewProductsActivity's annotated fields to the views found under a root view. Clicks on the
 * back, cart-icon and add views are routed to onViewClicked through debouncing listeners. Each
 * lookup throws if the id is missing or the view has the wrong type. unbind reverses all of this:
 * it nulls the fields and removes the three click listeners.
 */
package com.velmevan.jiongjia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class NewProductsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private NewProductsActivity target;

  /**
   * This view and the two below are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;

  private View ivToobarRightView;

  private View ivAddView;

  @UiThread
  public NewProductsActivity_ViewBinding(NewProductsActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProductsActivity_ViewBinding(final NewProductsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so the add button cannot send two
    // requests from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toobar_right, "field 'mIvToobarRight' and method 'onViewClicked'");
    target.mIvToobarRight = Utils.castView(view, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    ivToobarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mTvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'mTvGoodTitle'", TextView.class);
    target.mTvGoodContext = Utils.findRequiredViewAsType(source, R.id.tv_good_context, "field 'mTvGoodContext'", TextView.class);
    target.mTvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'mTvGoodPrice'", TextView.class);
    target.mTvGoodOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_original_price, "field 'mTvGoodOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handling and are only assigned to their fields.
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.mImgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'mImgGood'", ImageView.class);
    target.mRlGoodsList = Utils.findRequiredViewAsType(source, R.id.rl_goods_list, "field 'mRlGoodsList'", RelativeLayout.class);
    target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'mRlTitle2'", RelativeLayout.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    target.mLineBg = Utils.findRequiredViewAsType(source, R.id.line_bg, "field 'mLineBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductsActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mTvGoodTitle = null;
    target.mTvGoodContext = null;
    target.mTvGoodPrice = null;
    target.mTvGoodOriginalPrice = null;
    target.mIvAdd = null;
    target.mMRecyclerView = null;
    target.mImgGood = null;
    target.mRlGoodsList = null;
    target.mRlTitle2 = null;
    target.mRlToobar = null;
    target.mImgBg = null;
    target.mLineBg = null;

    // Removing the listeners drops their reference to the activity, so the views no longer hold
    // it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivToobarRightView.setOnClickListener(null);
    ivToobarRightView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
