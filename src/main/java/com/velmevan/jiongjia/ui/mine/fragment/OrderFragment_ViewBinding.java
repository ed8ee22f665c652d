/*
 * Binds OrderFragment's five annotated view fields from the inflated layout, and clears them again
 * in unbind. findRequiredViewAsType throws if an id is absent or the view has another type, and a
 * second unbind throws IllegalStateException.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when this view is missing or has the
    // wrong type.
    target.mImgNoNet = Utils.findRequiredViewAsType(source, R.id.img_no_net, "field 'mImgNoNet'", ImageView.class);
    target.mTvNoNetText = Utils.findRequiredViewAsType(source, R.id.tv_no_net_text, "field 'mTvNoNetText'", TextView.class);
    target.mLineNoNet = Utils.findRequiredViewAsType(source, R.id.line_no_net, "field 'mLineNoNet'", LinearLayout.class);
    target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
    target.mSrflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'mSrflFlushData'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view tree once its
    // view is destroyed.
    target.mImgNoNet = null;
    target.mTvNoNetText = null;
    target.mLineNoNet = null;
    target.mLvOrder = null;
    target.mSrflFlushData = null;
  }
}
