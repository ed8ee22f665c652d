/*
 * Binds BackGoodActivity's seven toolbar and list fields by looking up each required id under a
 * root view, and sends back-arrow clicks through a debounced listener to the activity's
 * no-argument onViewClicked(). The binding keeps the back-arrow view so that unbind() can remove
 * its listener after the activity fields are cleared. unbind() may run only once.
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

public class BackGoodActivity_ViewBinding implements Unbinder {
  private BackGoodActivity target;

  private View view2131230970;

  @UiThread
  public BackGoodActivity_ViewBinding(BackGoodActivity target) {
    // The window's decor view is the root, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackGoodActivity_ViewBinding(final BackGoodActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230970 = view;
    // Debouncing drops a second quick tap, so finish() is not triggered twice from one double tap.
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
    target.mLvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'mLvGoods'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackGoodActivity target = this.target;
    // Calling unbind() again after the bindings are cleared throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvGoodNumber = null;
    target.mLvGoods = null;

    // The listener is removed through the stored view because target.mIvBack was already nulled
    // above.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
  }
}
