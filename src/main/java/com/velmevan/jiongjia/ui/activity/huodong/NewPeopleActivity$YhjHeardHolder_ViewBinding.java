/*
 * Wires the views of one inflated coupon header layout into the fields of a
 * NewPeopleActivity.YhjHeardHolder, and later clears them. The constructor looks up each view by
 * id under the given root and stores it in the matching field. unbind drops the holder reference
 * and every field so the views can be released, and it may run only once per binding.
 */
package com.velmevan.jiongjia.ui.activity.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class NewPeopleActivity$YhjHeardHolder_ViewBinding implements Unbinder {
  private NewPeopleActivity.YhjHeardHolder target;

  @UiThread
  public NewPeopleActivity$YhjHeardHolder_ViewBinding(NewPeopleActivity.YhjHeardHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // only feeds that error message.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvJuanName = Utils.findRequiredViewAsType(source, R.id.tv_juan_name, "field 'tvJuanName'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMessageStr = Utils.findRequiredViewAsType(source, R.id.tv_messageStr, "field 'tvMessageStr'", ImageView.class);
    target.tv_Danwei = Utils.findRequiredViewAsType(source, R.id.tv_Danwei, "field 'tv_Danwei'", TextView.class);
    target.tv_guize = Utils.findRequiredViewAsType(source, R.id.tv_guize, "field 'tv_guize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPeopleActivity.YhjHeardHolder target = this.target;
    // A second unbind fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvJuanName = null;
    target.tvEndTime = null;
    target.tvMessage = null;
    target.tvStatus = null;
    target.tvMessageStr = null;
    target.tv_Danwei = null;
    target.tv_guize = null;
  }
}
