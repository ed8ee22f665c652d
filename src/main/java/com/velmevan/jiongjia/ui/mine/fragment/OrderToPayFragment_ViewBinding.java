/*
 * Connects the five view fields of OrderToPayFragment to views found by id under a root view, and
 * sets them back to null on unbind.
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

public class OrderToPayFragment_ViewBinding implements Unbinder {
  private OrderToPayFragment target;

  @UiThread
  public OrderToPayFragment_ViewBinding(OrderToPayFragment target, View source) {
    this.target = target;

    target.mImgNoNet = Utils.findRequiredViewAsType(source, R.id.img_no_net, "field 'mImgNoNet'", ImageView.class);
    target.mTvNoNetText = Utils.findRequiredViewAsType(source, R.id.tv_no_net_text, "field 'mTvNoNetText'", TextView.class);
    target.mLineNoNet = Utils.findRequiredViewAsType(source, R.id.line_no_net, "field 'mLineNoNet'", LinearLayout.class);
    target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
    target.mSrflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'mSrflFlushData'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderToPayFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mImgNoNet = null;
    target.mTvNoNetText = null;
    target.mLineNoNet = null;
    target.mLvOrder = null;
    target.mSrflFlushData = null;
  }
}
