/*
 * Binds the views of a PersonInfoActivity layout to the activity's fields and wires their click
 * handlers, then undoes both in unbind. The constructor looks up each view by id inside the source
 * view and casts it to the field's type. Four views also get a debouncing click listener that
 * forwards to target.onViewClicked: the back icon and the head, nickname and birthday rows. The
 * binding keeps those four views so it can detach the listeners later. unbind may be called once:
 * it clears every bound field on the activity, removes the four listeners and drops the target.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private PersonInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field for the
   * view is cleared separately.
   */
  private View ivBackView;
  private View relatHeadView;
  private View relatNikenameView;
  private View relatBirthdayView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // With no explicit root, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted text names the field in that failure message.
    target.mBtnMan = Utils.findRequiredViewAsType(source, R.id.btn_man, "field 'mBtnMan'", RadioButton.class);
    target.mBtnWoman = Utils.findRequiredViewAsType(source, R.id.btn_woman, "field 'mBtnWoman'", RadioButton.class);
    target.mRadioGroupSex = Utils.findRequiredViewAsType(source, R.id.radioGroup_sex, "field 'mRadioGroupSex'", RadioGroup.class);
    target.mTvNikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'mTvNikename'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    // A clickable view is first found untyped, so the same View can be cast into the field and
    // also given the listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // All four listeners call the same onViewClicked, so the activity must tell the clicks apart
    // by the View it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relat_head, "field 'mRelatHead' and method 'onViewClicked'");
    target.mRelatHead = Utils.castView(view, R.id.relat_head, "field 'mRelatHead'", RelativeLayout.class);
    relatHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_nikename, "field 'mRelatNikename' and method 'onViewClicked'");
    target.mRelatNikename = Utils.castView(view, R.id.relat_nikename, "field 'mRelatNikename'", RelativeLayout.class);
    relatNikenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sex row gets no listener; the radio group inside it is bound on its own.
    target.mRelatSex = Utils.findRequiredViewAsType(source, R.id.relat_sex, "field 'mRelatSex'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relat_birthday, "field 'mRelatBirthday' and method 'onViewClicked'");
    target.mRelatBirthday = Utils.castView(view, R.id.relat_birthday, "field 'mRelatBirthday'", RelativeLayout.class);
    relatBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on the binding no longer holds the activity.
    this.target = null;

    target.mBtnMan = null;
    target.mBtnWoman = null;
    target.mRadioGroupSex = null;
    target.mTvNikename = null;
    target.mTvBirthday = null;
    target.mIvToobarRight = null;
    target.mTvToobarTitle = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mIvBack = null;
    target.mImgHead = null;
    target.mRelatHead = null;
    target.mRelatNikename = null;
    target.mRelatSex = null;
    target.mRelatBirthday = null;

    // Detaching matters because each anonymous listener captures the target activity, and the
    // views would otherwise keep referencing it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    relatHeadView.setOnClickListener(null);
    relatHeadView = null;
    relatNikenameView.setOnClickListener(null);
    relatNikenameView = null;
    relatBirthdayView.setOnClickListener(null);
    relatBirthdayView = null;
  }
}
