/*
 * ButterKnife binding for PayPassActivity. The constructor finds each annotated view in source,
 * stores it in the matching activity field, and gives the three clickable views listeners that
 * forward to onViewClicked. unbind undoes this by clearing the fields and removing the listeners,
 * and it can run only once.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class PayPassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private PayPassActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackView;

  private View tvGetcodeView;

  private View tvNextView;

  @UiThread
  public PayPassActivity_ViewBinding(PayPassActivity target) {
    // The decor view is passed as source, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPassActivity_ViewBinding(final PayPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which finds and casts in a single
    // call.
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onViewClicked'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPassActivity target = this.target;
    // A second unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvPhone = null;
    target.mEdCode = null;
    target.mTvGetcode = null;
    target.mTvNext = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
