/*
 * Builds a dialog with a title, a text input and a single OK button from the type6 layout, on top
 * of DialogBase. initDialog finds the views and passes the root view to createDialog. The getters
 * and setters use those fields, so they need initDialog to have run first. The layout has no
 * cancel button or divider.
 */
package com.example.commondialoglibrary.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.commondialoglibrary.R;

/**
 * Desc 带输入框和确定按钮的对话框
 */
public class DialogType6 extends DialogBase {
    public DialogType6(Context context) {
        super(context);
    }

    private TextView mOkTv;
    private EditText mContentEd;

    @Override
    public void initDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_layout_type6, null);
        mTitleTv = (TextView) view.findViewById(R.id.common_dialog_title_text);
        mOkTv = (TextView) view.findViewById(R.id.common_dialog_ok_btn);
        mContentEd = (EditText) view.findViewById(R.id.common_dialog_edit_text);

        createDialog(view);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Returns the input view itself, so callers can change its hint, input type or text directly.
     */
    @Override
    public EditText getEditTextView() {
        return mContentEd;
    }

    /**
     * Copies the text at the moment of the call; later typing does not change the returned String.
     */
    @Override
    public String getEditText() {
        return mContentEd.getText().toString();
    }

    @Override
    public void setOkBtn(int resId, View.OnClickListener listener) {
        mOkTv.setText(resId);
        setOnOkClickListener(listener);
    }

    @Override
    public void setOkBtn(CharSequence text, View.OnClickListener listener) {
        mOkTv.setText(text);
        setOnOkClickListener(listener);
    }

    /**
     * Only the OK button is styled here; unlike the two-button types, there is no divider to show
     * or hide.
     */
    @Override
    public void setOkBtnStyleType(int styleType) {
        mOkTv.setBackgroundResource(DialogUtil.getOkBtnBgResId(styleType));
        mOkTv.setTextColor(DialogUtil.getOkBtnTextColorValue(styleType, mOkTv.getContext()));
    }

    /**
     * Only the OK button gets a listener, and its clicks go to the inherited onOkClick.
     */
    @Override
    public void bindAllListeners() {
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick(v);
            }
        });
    }
}
