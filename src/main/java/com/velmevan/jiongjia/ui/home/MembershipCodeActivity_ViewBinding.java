/*
 * Binds MembershipCodeActivity's ten view fields to views in its window and routes back-arrow taps
 * to onViewClicked(). Each lookup throws IllegalStateException naming the field when the id is
 * missing or holds another view type. unbind() clears all ten fields, removes the one listener,
 * and throws if called a second time.
 */
package com.velmevan.jiongjia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class MembershipCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; that null is what makes a second unbind() throw.
   */
  private MembershipCodeActivity target;

  /**
   * The back arrow, stored only so unbind() can take its listener off.
   */
  private View backView;

  @UiThread
  public MembershipCodeActivity_ViewBinding(MembershipCodeActivity target) {
    // Uses the decor view as the search root, so the layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipCodeActivity_ViewBinding(final MembershipCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvUserMember = Utils.findRequiredViewAsType(source, R.id.iv_user_member, "field 'mIvUserMember'", ImageView.class);
    target.mTvPhoneMember = Utils.findRequiredViewAsType(source, R.id.tv_phone_member, "field 'mTvPhoneMember'", TextView.class);
    target.mTvMemberLable = Utils.findRequiredViewAsType(source, R.id.tv_member_lable, "field 'mTvMemberLable'", TextView.class);
    target.mIvBarcodeMember = Utils.findRequiredViewAsType(source, R.id.iv_barcode_member, "field 'mIvBarcodeMember'", ImageView.class);
    target.mIvQrcodeMember = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_member, "field 'mIvQrcodeMember'", ImageView.class);
    // The back arrow is fetched untyped first because the same view gets both the cast field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Debounced: further taps are ignored until the listener re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToobarTitle = null;
    target.mIvUserMember = null;
    target.mTvPhoneMember = null;
    target.mTvMemberLable = null;
    target.mIvBarcodeMember = null;
    target.mIvQrcodeMember = null;
    target.mIvBack = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mIvToobarRight = null;

    // Removing the listener drops the view's reference to the captured activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
