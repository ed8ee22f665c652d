/*
 * Collects a payment password through a PassWordLayout and hands it to a callback once entry is
 * finished. newInstance stores the callback in a static field and in the new instance's
 * ownCallBack. onViewCreat binds the views and registers a listener whose onFinished passes the
 * full password to the static callback. onDestroy clears the static callback only when it still
 * belongs to this dialog and the activity is not being recreated. The close button dismisses
 * without calling the callback.
 */
package com.velmevan.jiongjia.ui.activity.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseDialogFragment;
import com.velmevan.jiongjia.view.PassWordLayout;
import com.velmevan.library.bean.OnListBanlanceOrderCallBack;

public class PayPassDialog extends BaseDialogFragment {


  @BindView(R.id.pl_pass)
    PassWordLayout plPass;
    Unbinder unbinder;

  /**
   * Static, so a dialog recreated after a configuration change, which is built without
   * newInstance, can still reach the callback.
   */
  private static OnListBanlanceOrderCallBack onListBanlanceOrderCallBack;
  /**
   * Remembers which callback this instance installed, so onDestroy does not clear one set by a
   * newer newInstance call.
   */
  private OnListBanlanceOrderCallBack ownCallBack;
  @Override
  public void onViewCreat(View view) {
    unbinder = ButterKnife.bind(this, view);
    plPass.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
      @Override
      public void onChange(String password) {
      }

      @Override
      public void onNull() {
        Log.e("密码改变","null");
      }

      @Override
      public void onFinished(String password) {
        Log.e("密码改变","结束");
        // Reads the static field, so the callback from the latest newInstance call gets the
        // password.
        onListBanlanceOrderCallBack.onSuccess(password);
      }
    });
  }


  @Override
  public int setLayout() {
    return R.layout.dialog_paypass;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!getActivity().isFinishing()) {
      float x = getResources().getDimension(R.dimen.x300);
      float y = getResources().getDimension(R.dimen.y150);
      getDialog().getWindow().setLayout((int) x, (int) y);
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skipped during configuration changes so the recreated dialog keeps the callback.
    if (onListBanlanceOrderCallBack == ownCallBack && !getActivity().isChangingConfigurations()) {
      onListBanlanceOrderCallBack = null;
    }
    ownCallBack = null;
  }

  @OnClick(R.id.btn_close)
  public void onViewClicked() {
    dismiss();
  }

  public static PayPassDialog newInstance(OnListBanlanceOrderCallBack call) {
    Bundle args = new Bundle();
    onListBanlanceOrderCallBack = call;
    PayPassDialog fragment = new PayPassDialog();
    fragment.ownCallBack = call;
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public boolean setBottom() {
    return false;
  }

}
