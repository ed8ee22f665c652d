/*
 * Binds the add-address screen's views to fields of an AddAdressActivity, and routes clicks on
 * three of them to its onViewClicked. The constructor looks up each view by id under the given
 * root, casts it to the field's type and stores it on the target. The back icon, the address row
 * and the save button are also kept here so that unbind can detach their listeners. unbind clears
 * the target reference first, then nulls every bound field and removes the listeners; a second
 * call throws.
 */
package com.velmevan.jiongjia.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.SwitchButton;

public class AddAdressActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields and clicks are bound; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private AddAdressActivity target;

  /**
   * Back icon, kept only so unbind can remove its click listener.
   */
  private View view2131230970;

  /**
   * Address row, kept for the same reason.
   */
  private View view2131231019;

  /**
   * Save button, kept for the same reason.
   */
  private View view2131230804;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  @UiThread
  public AddAdressActivity_ViewBinding(AddAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdressActivity_ViewBinding(final AddAdressActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and cast separately because the same View goes into the field and also
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230970 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread runs the
    // reset posted by the previous click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use the one-step typed lookup, which fails with the quoted
    // field name if the id is missing or has another type.
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mEdPeople = Utils.findRequiredViewAsType(source, R.id.ed_people, "field 'mEdPeople'", EditText.class);
    target.mBtnMan = Utils.findRequiredViewAsType(source, R.id.btn_man, "field 'mBtnMan'", RadioButton.class);
    target.mBtnWoman = Utils.findRequiredViewAsType(source, R.id.btn_woman, "field 'mBtnWoman'", RadioButton.class);
    target.mRadioGroupSex = Utils.findRequiredViewAsType(source, R.id.radioGroup_sex, "field 'mRadioGroupSex'", RadioGroup.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_address, "field 'mLineAddress' and method 'onViewClicked'");
    target.mLineAddress = Utils.castView(view, R.id.line_address, "field 'mLineAddress'", LinearLayout.class);
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdDoorNumber = Utils.findRequiredViewAsType(source, R.id.ed_door_number, "field 'mEdDoorNumber'", EditText.class);
    target.mBtnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'mBtnHome'", RadioButton.class);
    target.mBtnCompany = Utils.findRequiredViewAsType(source, R.id.btn_company, "field 'mBtnCompany'", RadioButton.class);
    target.mBtnScoll = Utils.findRequiredViewAsType(source, R.id.btn_scoll, "field 'mBtnScoll'", RadioButton.class);
    target.mBtnParent = Utils.findRequiredViewAsType(source, R.id.btn_parent, "field 'mBtnParent'", RadioButton.class);
    target.mRadioGroupLabel = Utils.findRequiredViewAsType(source, R.id.radioGroup_label, "field 'mRadioGroupLabel'", RadioGroup.class);
    target.mSbDefaultAddress = Utils.findRequiredViewAsType(source, R.id.sb_default_address, "field 'mSbDefaultAddress'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddAdressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mEdPeople = null;
    target.mBtnMan = null;
    target.mBtnWoman = null;
    target.mRadioGroupSex = null;
    target.mEdPhone = null;
    target.mTvAddress = null;
    target.mLineAddress = null;
    target.mEdDoorNumber = null;
    target.mBtnHome = null;
    target.mBtnCompany = null;
    target.mBtnScoll = null;
    target.mBtnParent = null;
    target.mRadioGroupLabel = null;
    target.mSbDefaultAddress = null;
    target.mBtnSave = null;

    // The listeners close over the constructor's target parameter, not this.target, so they keep
    // the activity reachable until they are detached here.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
