/*
 * Finds MiaoShaActivity's five views by id in its window and assigns them to its fields. unbind
 * clears those fields again.
 */
package com.velmevan.jiongjia.ui.activity.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MiaoShaActivity_ViewBinding implements Unbinder {
  private MiaoShaActivity target;

  /**
   * Looks up views in the activity's decor view, so the content layout must already be set.
   */
  @UiThread public MiaoShaActivity_ViewBinding(MiaoShaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public MiaoShaActivity_ViewBinding(MiaoShaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShengyuTime = Utils.findRequiredViewAsType(source, R.id.tv_shengyu_time, "field 'tvShengyuTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'",
        RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout,
        "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    MiaoShaActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvShengyuTime = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.iv_back = null;
  }
}
