/*
 * Connects ModifyNickNameActivity's view fields and click handler to the inflated layout, and
 * detaches them in unbind. Each id is a required, type-checked lookup. The back arrow and the
 * modify button get listeners that pass the clicked view to onViewClicked, which tells them apart
 * by id.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  private View ivBackView;

  /**
   * Kept together with ivBackView so that unbind can remove both listeners.
   */
  private View btnModifyView;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    // The decor view is the lookup root, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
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
    target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'mEditNickname'", EditText.class);
    // The button is looked up once, and the same view serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'mBtnModify' and method 'onViewClicked'");
    target.mBtnModify = Utils.castView(view, R.id.btn_modify, "field 'mBtnModify'", Button.class);
    btnModifyView = view;
    // Extends butterknife's DebouncingOnClickListener, which ignores further clicks until the main
    // thread has finished handling the current one, so a fast double tap does not send the update
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mEditNickname = null;
    target.mBtnModify = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // Removing the listeners ends the views' reference to the activity through the anonymous
    // listener classes.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
