/*
 * Binds the refund-application screen's views onto an ApplyRefoundActivity by looking up each
 * required id under a root view, storing it in the matching activity field, and giving six of the
 * views a debounced click listener that calls the activity's onViewClicked(View). The activity can
 * tell those clicks apart only by the view passed in. The binding keeps its own reference to each
 * clickable view so that unbind() can later detach the listeners and clear all activity fields.
 * Binding must happen after the layout exists, and unbind() may run only once.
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

public class ApplyRefoundActivity_ViewBinding implements Unbinder {
  private ApplyRefoundActivity target;

  private View view2131230970;

  private View view2131231458;

  private View view2131230997;

  private View view2131230808;

  private View view2131230811;

  private View view2131230812;

  @UiThread
  public ApplyRefoundActivity_ViewBinding(ApplyRefoundActivity target) {
    // The decor view is used as the lookup root, so the activity's content view must already be
    // set; otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefoundActivity_ViewBinding(final ApplyRefoundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException whose message quotes the description string
    // when the id is absent. The same lookup is used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView throws when the found view is not an ImageView, so the layout's view type must
    // match the field type.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230970 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, which stops a double tap from running the handler twice.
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
    target.mTvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'mTvGoodTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    // The reason text is both a stored field and a click target, so onViewClicked receives this
    // TextView itself.
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'mTvReason' and method 'onViewClicked'");
    target.mTvReason = Utils.castView(view, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBackPrice = Utils.findRequiredViewAsType(source, R.id.tv_back_price, "field 'mTvBackPrice'", TextView.class);
    target.mEdMessage = Utils.findRequiredViewAsType(source, R.id.ed_message, "field 'mEdMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onViewClicked'");
    target.mIvUpload = Utils.castView(view, R.id.iv_upload, "field 'mIvUpload'", ImageView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap on the submit button reaches the same onViewClicked as the other five targets, so that
    // method must branch on the view it is given.
    view = Utils.findRequiredView(source, R.id.btn_sumbit, "field 'mBtnSumbit' and method 'onViewClicked'");
    target.mBtnSumbit = Utils.castView(view, R.id.btn_sumbit, "field 'mBtnSumbit'", Button.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'mRlTitle2'", RelativeLayout.class);
    target.mImgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'mImgGood'", ImageView.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", ImageView.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", ImageView.class);
    // btn_tuikuan1 and btn_tuikuan2 have no activity field and are bound only for clicks, so this
    // binding's own view fields are their only reference.
    view = Utils.findRequiredView(source, R.id.btn_tuikuan1, "method 'onViewClicked'");
    view2131230811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tuikuan2, "method 'onViewClicked'");
    view2131230812 = view;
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
    ApplyRefoundActivity target = this.target;
    // A second unbind() finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the guard above even if the rest
    // of this method fails.
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvGoodTitle = null;
    target.mTvPrice = null;
    target.mTvNumber = null;
    target.mTvReason = null;
    target.mTvBackPrice = null;
    target.mEdMessage = null;
    target.mIvUpload = null;
    target.mBtnSumbit = null;
    target.mRlTitle2 = null;
    target.mImgGood = null;
    target.rb_1 = null;
    target.rb_2 = null;

    // Listeners are removed through the binding's stored views, because the activity fields were
    // just nulled and the two tuikuan buttons never had fields.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
