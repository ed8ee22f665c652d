package com.example.commondialoglibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.commondialoglibrary.R;

/**
 * Desc 对话框基类：子类在 initDialog 中加载布局、查找控件并调用 createDialog，
 * 在 bindAllListeners 中把按钮点击交给 onCancelClick / onOkClick。
 */
public abstract class DialogBase implements ICommonDialog {
    protected Context mContext;
    protected Dialog mDialog;
    protected TextView mTitleTv;

    private View.OnClickListener mOnCancelClickListener;
    private View.OnClickListener mOnOkClickListener;

    /**
     * Builds the dialog at once, so the setters can be called as soon as the factory returns.
     */
    public DialogBase(Context context) {
        mContext = context;
        initDialog();
        bindAllListeners();
    }

    protected abstract void initDialog();

    protected abstract void bindAllListeners();

    protected void createDialog(View view) {
        mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void setTitleText(CharSequence text) {
        mTitleTv.setText(text);
    }

    /**
     * Types without a content text ignore it.
     */
    @Override
    public void setContentText(int resId) {
    }

    @Override
    public void setContentText(CharSequence text) {
    }

    /**
     * Types without a cancel button ignore it.
     */
    @Override
    public void setCancelBtn(int resId, View.OnClickListener listener) {
    }

    @Override
    public void setCancelBtn(CharSequence text, View.OnClickListener listener) {
    }

    /**
     * Types without an OK button ignore it.
     */
    @Override
    public void setOkBtn(int resId, View.OnClickListener listener) {
    }

    @Override
    public void setOkBtn(CharSequence text, View.OnClickListener listener) {
    }

    @Override
    public void setOkBtnStyleType(int styleType) {
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Only the types with an input box return it; the others return null.
     */
    @Override
    public EditText getEditTextView() {
        return null;
    }

    @Override
    public String getEditText() {
        return null;
    }

    @Override
    public void show() {
        mDialog.show();
    }

    @Override
    public void dismiss() {
        mDialog.dismiss();
    }

    protected void setOnCancelClickListener(View.OnClickListener listener) {
        mOnCancelClickListener = listener;
    }

    protected void setOnOkClickListener(View.OnClickListener listener) {
        mOnOkClickListener = listener;
    }

    /**
     * Cancel always closes the dialog, then tells the listener if there is one.
     */
    protected void onCancelClick(View v) {
        dismiss();
        if (mOnCancelClickListener != null) {
            mOnCancelClickListener.onClick(v);
        }
    }

    /**
     * OK goes to the listener, which closes the dialog itself; without one it just closes.
     */
    protected void onOkClick(View v) {
        if (mOnOkClickListener != null) {
            mOnOkClickListener.onClick(v);
        } else {
            dismiss();
        }
    }
}
