/*
 * Connects SettingActivity's fields and click handling to the views of its layout. The constructor
 * looks up each view by id, casts it to the field's type, and stores it in the activity; eight of
 * those views also get a DebouncingOnClickListener that forwards to onViewClicked, where the
 * activity switches on the view id. Those eight views are also kept in this object, so unbind can
 * detach their listeners after the activity's fields are nulled. unbind may run once; the cleared
 * target marks that it already ran.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null here means the bindings were already
   * cleared.
   */
  private SettingActivity target;

  /**
   * Private copies of the clickable views, still reachable in unbind after the matching activity
   * fields are set to null.
   */
  private View backView;
  private View accountView;
  private View opinionView;
  private View commentView;
  private View agreementView;
  private View privacyView;
  private View cacheView;
  private View outLoginView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity) {
    // Uses the window's decor view as the root for every id lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters clicks that come in quick succession; every bound click
    // goes to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which finds and casts in one call.
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'mLlAccount' and method 'onViewClicked'");
    target.mLlAccount = Utils.castView(view, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_opinion, "field 'mLlOpinion' and method 'onViewClicked'");
    target.mLlOpinion = Utils.castView(view, R.id.ll_opinion, "field 'mLlOpinion'", LinearLayout.class);
    opinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onViewClicked'");
    target.mLlComment = Utils.castView(view, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'mLlAgreement' and method 'onViewClicked'");
    target.mLlAgreement = Utils.castView(view, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'mLlPrivacy' and method 'onViewClicked'");
    target.mLlPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'mLlPrivacy'", LinearLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'mLlCache' and method 'onViewClicked'");
    target.mLlCache = Utils.castView(view, R.id.ll_cache, "field 'mLlCache'", LinearLayout.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out_login, "field 'mTvOutLogin' and method 'onViewClicked'");
    target.mTvOutLogin = Utils.castView(view, R.id.tv_out_login, "field 'mTvOutLogin'", TextView.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound after the clickable rows but needed by initCacheData, which runs later in the
    // activity's configViews.
    target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the layout's views.
    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvVersionCode = null;
    target.mLlAccount = null;
    target.mLlOpinion = null;
    target.mLlComment = null;
    target.mLlAgreement = null;
    target.mLlPrivacy = null;
    target.mLlCache = null;
    target.mTvOutLogin = null;
    target.mTvClear = null;

    // Listeners are removed so the views no longer hold a forwarding listener that references the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    opinionView.setOnClickListener(null);
    opinionView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
  }
}
