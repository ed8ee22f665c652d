/*
 * Binds RetreatFragment's five @BindView fields from a root view by id and clears them on unbind.
 * Utils.findRequiredViewAsType throws when a view is missing or of the wrong type, naming the
 * field in the message, so a layout lacking any of these ids fails at bind time.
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

public class RetreatFragment_ViewBinding implements Unbinder {
  private RetreatFragment target;

  @UiThread
  public RetreatFragment_ViewBinding(RetreatFragment target, View source) {
    // The binding keeps target only so that unbind can null its fields.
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
    RetreatFragment target = this.target;
    // target is nulled before the fields, so a second unbind reaches this throw instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgNoNet = null;
    target.mTvNoNetText = null;
    target.mLineNoNet = null;
    target.mLvOrder = null;
    target.mSrflFlushData = null;
  }
}
