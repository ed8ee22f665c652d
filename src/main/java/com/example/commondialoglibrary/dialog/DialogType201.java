/*
 * A dialog with a title, a content text and one OK button, inflated from the type201 layout. The
 * base constructor runs initDialog to find the views and build the Dialog, then bindAllListeners
 * to send OK clicks to onOkClick. Setters fill the views after construction, and the base ignores
 * the cancel setters here.
 */
package com.example.commondialoglibrary.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.commondialoglibrary.R;

/**
 * Desc 带标题、灰底内容框以及一个确定按钮的对话框
 */
public class DialogType201 extends DialogBase {

    public DialogType201(Context context) {
        super(context);
    }

    /**
     * Set by initDialog during super(context). These fields must keep no initializer, because Java
     * would run it after the super call and reset them to null.
     */
    private TextView mContentTv;
    private TextView mOkTv;

    @Override
    public void initDialog() {
        // The title, content and OK ids must all be in this layout. findViewById returns null for
        // a missing id, and the setters would then throw.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_layout_type201, null);
        mTitleTv = (TextView) view.findViewById(R.id.common_dialog_title_text);
        mContentTv = (TextView) view.findViewById(R.id.common_dialog_content_text);
        mOkTv = (TextView) view.findViewById(R.id.common_dialog_ok_btn);

        createDialog(view);
    }

    @Override
    public void setContentText(int resId) {
        mContentTv.setText(resId);
    }

    @Override
    public void setContentText(CharSequence text) {
        mContentTv.setText(text);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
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

    @Override
    public void setOkBtnStyleType(int styleType) {
        // DialogUtil gives the background drawable and the text colour for the same styleType. The
        // colour is resolved with the button's own context.
        mOkTv.setBackgroundResource(DialogUtil.getOkBtnBgResId(styleType));
        mOkTv.setTextColor(DialogUtil.getOkBtnTextColorValue(styleType, mOkTv.getContext()));
    }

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
