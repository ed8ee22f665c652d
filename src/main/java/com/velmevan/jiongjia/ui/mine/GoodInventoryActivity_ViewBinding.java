/*
 * Connects GoodInventoryActivity's annotated fields to views found under a root view, including
 * the custom MyListView, and sends back-icon taps to its no-argument onViewClicked. Each id is
 * looked up and type-checked as the constructor runs. The back view is kept because it is the only
 * one with a listener to detach. unbind nulls the fields and the listener and may run only once.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.MyListView;

public class GoodInventoryActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a later unbind throws because of it.
   */
  private GoodInventoryActivity target;

  /**
   * Kept only so unbind can clear the listener, whose anonymous class holds the activity.
   */
  private View ivBackView;

  @UiThread
  public GoodInventoryActivity_ViewBinding(GoodInventoryActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodInventoryActivity_ViewBinding(final GoodInventoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field and method names if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a rapid second tap is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mTvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_number, "field 'mTvGoodNumber'", TextView.class);
    // The cast target is MyListView, so the layout must use that class for this id.
    target.mLvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'mLvGoods'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvGoodNumber = null;
    target.mLvGoods = null;

    // Clears the listener so the view stops referencing the destroyed activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
