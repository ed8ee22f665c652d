/*
 * Has the same structure as DialogType302 except that it inflates the type303 layout: a dialog
 * with a title, content text, and cancel and OK buttons, built on DialogBase. initDialog finds the
 * views, storing the title in the inherited mTitleTv, and hands the root view to createDialog. The
 * setters and bindAllListeners dereference those fields, so initDialog must run before any of
 * them.
 */
package com.example.commondialoglibrary.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.commondialoglibrary.R;

/**
 * Desc 带标题、内容文本以及取消、确定两个按钮的对话框
 */
public class DialogType303 extends DialogBase {

    public DialogType303(Context context) {
        super(context);
    }

    private TextView mCancelTv;
    private TextView mContentTv;
    private TextView mOkTv;
    /**
     * 按钮之间的分割线
     */
    private View mMiddleDivider;

    @Override
    public void initDialog() {
        // Passing null as the root means no parent layout params are applied to the inflated root
        // view here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_layout_type303, null);
        mTitleTv = (TextView) view.findViewById(R.id.common_dialog_title_text);
        mCancelTv = (TextView) view.findViewById(R.id.common_dialog_cancel_btn);
        mContentTv = (TextView) view.findViewById(R.id.common_dialog_content_text);
        mOkTv = (TextView) view.findViewById(R.id.common_dialog_ok_btn);
        mMiddleDivider = view.findViewById(R.id.common_dialog_btn_middle_divider);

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

    /**
     * Only the text is set on the view; the listener is stored through the base class, and the
     * click itself arrives via the listener from bindAllListeners.
     */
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

    /**
     * DialogUtil maps the style type to the OK button's background and text colour, and decides
     * whether the divider shows. GONE removes the divider from layout rather than leaving an empty
     * gap.
     */
    @Override
    public void setOkBtnStyleType(int styleType) {
        mOkTv.setBackgroundResource(DialogUtil.getOkBtnBgResId(styleType));
        mOkTv.setTextColor(DialogUtil.getOkBtnTextColorValue(styleType, mOkTv.getContext()));
        //分割线的显示和隐藏
        mMiddleDivider.setVisibility(DialogUtil.isBtnMiddleDividerVisible(styleType) ? View.VISIBLE : View.GONE);
    }

    /**
     * Each button keeps a single listener, since setOnClickListener replaces the previous one.
     * Clicks are forwarded to the inherited onCancelClick and onOkClick.
     */
    @Override
    public void bindAllListeners() {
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
