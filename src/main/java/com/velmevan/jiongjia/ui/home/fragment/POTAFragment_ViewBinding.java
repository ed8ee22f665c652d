/*
 * Binds POTAFragment's mMRecyclerView to the view with id mRecyclerView inside the source view,
 * and clears it again in unbind. The view is required, so a missing view fails at bind time with
 * the field named in the error.
 */
package com.velmevan.jiongjia.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class POTAFragment_ViewBinding implements Unbinder {
  private POTAFragment target;

  @UiThread
  public POTAFragment_ViewBinding(POTAFragment target, View source) {
    this.target = target;

    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POTAFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMRecyclerView = null;
  }
}
