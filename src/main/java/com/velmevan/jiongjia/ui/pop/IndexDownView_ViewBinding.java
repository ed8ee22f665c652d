/*
 * Connects an IndexDownView to its inflated content: it sets mRecyclerView and routes taps on
 * btn_clear to onViewClicked, and unbind reverses both.
 */
package com.velmevan.jiongjia.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class IndexDownView_ViewBinding implements Unbinder {
  private IndexDownView target;

  private View btnclear1238818287;

  @UiThread
  public IndexDownView_ViewBinding(IndexDownView target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnclear1238818287 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexDownView target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener stops a later tap from calling into the released target.
    btnclear1238818287.setOnClickListener(null);
    btnclear1238818287 = null;
  }
}
