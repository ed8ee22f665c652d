/*
 * Connects SelectAddressActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id under the given root, which is the window's decor view
 * when only the activity is passed, and assigns it to the matching field. It also wires the back
 * icon and the address bar to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing every field and both listeners.
 */
package com.velmevan.jiongjia.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.velmevan.jiongjia.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
   */
  private SelectAddressActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View ivBackView;
  private View lineTvAddressView;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent, so
    // binding fails on a layout that lacks either clickable view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one tap triggers one
    // onViewClicked.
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
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvSearchAddress = Utils.findRequiredViewAsType(source, R.id.tv_search_address, "field 'mTvSearchAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_tv_address, "field 'mLineTvAddress' and method 'onViewClicked'");
    target.mLineTvAddress = Utils.castView(view, R.id.line_tv_address, "field 'mLineTvAddress'", LinearLayout.class);
    lineTvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'mLvAddress'", ListView.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvAddress = null;
    target.mTvSearchAddress = null;
    target.mLineTvAddress = null;
    target.mLvAddress = null;
    target.mMap = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lineTvAddressView.setOnClickListener(null);
    lineTvAddressView = null;
  }
}
