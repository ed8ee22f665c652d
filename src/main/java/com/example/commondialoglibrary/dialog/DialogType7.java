/*
 * Builds an input dialog from the type7 layout with a title, an EditText, and cancel and OK
 * buttons separated by a divider. initDialog inflates the layout, keeps the views and passes the
 * root to createDialog. The button setters, the style method and both edit-text getters read those
 * fields, so they need initDialog to have run first. Clicks go to the inherited onCancelClick and
 * onOkClick. A caller reads what was typed through getEditText, for example from its OK listener.
 */
package com.example.commondialoglibrary.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.commondialoglibrary.R;

/**
 * Desc 带标题、输入框以及取消、确定两个按钮的对话框
 */
public class DialogType7 extends DialogBase {

    public DialogType7(Context context) {
        super(context);
    }

    private TextView mCancelTv;
    private EditText mContentEd;
    private TextView mOkTv;
    /**
     * 按钮之间的分割线
     */
    private View mMiddleDivider;

    @Override
    public void initDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_layout_type7, null);
        mTitleTv = (TextView) view.findViewById(R.id.common_dialog_title_text);
        mCancelTv = (TextView) view.findViewById(R.id.common_dialog_cancel_btn);
        // The input field is cast to EditText, so the view with this id in the layout must be an
        // EditText or the cast throws ClassCastException.
        mContentEd = (EditText) view.findViewById(R.id.common_dialog_edit_text);
        mOkTv = (TextView) view.findViewById(R.id.common_dialog_ok_btn);
        mMiddleDivider = view.findViewById(R.id.common_dialog_btn_middle_divider);

        createDialog(view);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public EditText getEditTextView() {
        return mContentEd;
    }

    @Override
    public String getEditText() {
        // Returns the current text as a String; an empty field gives an empty string. The value is
        // read each time the method is called, so it reflects what was typed up to that moment.
        return mContentEd.getText().toString();
    }

    @Override
    public void setCancelBtn(int resId, View.OnClickListener listener) {
        mCancelTv.setText(resId);
        setOnCancelClickListener(listener);
    }

    @Override
    public void setCancelBtn(CharSequence text, View.OnClickListener listener) {
        mCancelTv.setText(text);
        setOnCancelClickListener(listener);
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
        // The style values come from DialogUtil. For example, styleType 2 gives the large blue
        // background with white text and hides the divider, while styleType 3 gives the large
        // white button and shows it.
        mOkTv.setBackgroundResource(DialogUtil.getOkBtnBgResId(styleType));
        mOkTv.setTextColor(DialogUtil.getOkBtnTextColorValue(styleType, mOkTv.getContext()));
        //分割线的显示和隐藏
        mMiddleDivider.setVisibility(DialogUtil.isBtnMiddleDividerVisible(styleType) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindAllListeners() {
        // Both buttons forward to the inherited handlers and not to the listeners passed to
        // setCancelBtn or setOkBtn.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick(v);
            }
        });
    }
}
