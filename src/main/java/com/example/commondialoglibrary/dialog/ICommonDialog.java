package com.example.commondialoglibrary.dialog;

import android.view.View;
import android.widget.EditText;

/**
 * Desc 通用对话框接口，由 CommonDialogFactory 按类型创建
 */
public interface ICommonDialog {

    void setTitleText(CharSequence text);

    void setContentText(int resId);

    void setContentText(CharSequence text);

    /**
     * A null listener only closes the dialog.
     */
    void setCancelBtn(int resId, View.OnClickListener listener);

    void setCancelBtn(CharSequence text, View.OnClickListener listener);

    /**
     * A null listener only closes the dialog; a listener closes it itself.
     */
    void setOkBtn(int resId, View.OnClickListener listener);

    void setOkBtn(CharSequence text, View.OnClickListener listener);

    void setOkBtnStyleType(int styleType);

    void setCanceledOnTouchOutside(boolean cancel);

    EditText getEditTextView();

    String getEditText();

    void show();

    void dismiss();
}
