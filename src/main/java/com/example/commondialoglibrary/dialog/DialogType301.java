/*
 * Builds a dialog from the type-301 layout, with a title, cancel and ok buttons, and a divider
 * between the buttons. initDialog inflates the layout, looks up those views and passes the root
 * view to the base class's createDialog. The setters then write into those views, so they must run
 * after initDialog, because the fields are null until then. Button labels go onto the views, while
 * listeners are passed to the base class; bindAllListeners sends clicks on the two buttons to its
 * onCancelClick and onOkClick.
 */
package com.example.commondialoglibrary.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.commondialoglibrary.R;

public class DialogType301 extends DialogBase {
    /**
     * These three views are assigned only in initDialog, so a setter called earlier throws
     * NullPointerException.
     */
    private TextView mCancelTv;
    private View mMiddleDivider;
    private TextView mOkTv;

    public DialogType301(Context context) {
        super(context);
    }

    @Override
    public void initDialog() {
        // Inflating with a null parent means the inflater ignores the layout_* attributes of the
        // layout's root element.
        View titleRoot = LayoutInflater.from(this.mContext).inflate(R.layout.common_dialog_layout_type301, null);
        // mTitleTv is inherited, so this fills the base-class field rather than a local one.
        this.mTitleTv = (TextView) titleRoot.findViewById(R.id.common_dialog_title_text);
        this.mCancelTv = (TextView) titleRoot.findViewById(R.id.common_dialog_cancel_btn);
        this.mOkTv = (TextView) titleRoot.findViewById(R.id.common_dialog_ok_btn);
        this.mMiddleDivider = titleRoot.findViewById(R.id.common_dialog_btn_middle_divider);
        createDialog(titleRoot);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean isOnTouchOutside) {
        super.setCanceledOnTouchOutside(isOnTouchOutside);
    }

    @Override
    public void setCancelBtn(int labelResId, View.OnClickListener listener) {
        // The listener is not put on the view here; the view's click handler comes from
        // bindAllListeners.
        this.mCancelTv.setText(labelResId);
        setOnCancelClickListener(listener);
    }

    @Override
    public void setCancelBtn(CharSequence label, View.OnClickListener listener) {
        this.mCancelTv.setText(label);
        setOnCancelClickListener(listener);
    }

    @Override
    public void setOkBtn(int labelResId, View.OnClickListener listener) {
        this.mOkTv.setText(labelResId);
        setOnOkClickListener(listener);
    }

    @Override
    public void setOkBtn(CharSequence label, View.OnClickListener listener) {
        this.mOkTv.setText(label);
        setOnOkClickListener(listener);
    }

    @Override
    public void setOkBtnStyleType(int styleType) {
        // Background, text colour and divider visibility all come from the same styleType, so the
        // three stay consistent.
        this.mOkTv.setBackgroundResource(DialogUtil.getOkBtnBgResId(styleType));
        this.mOkTv.setTextColor(DialogUtil.getOkBtnTextColorValue(styleType, this.mOkTv.getContext()));
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden divider also gives up its space in the
        // layout.
        this.mMiddleDivider.setVisibility(DialogUtil.isBtnMiddleDividerVisible(styleType) ? 0 : 8);
    }

    @Override
    public void bindAllListeners() {
        // Each button forwards its click, with the clicked view, to the base-class handler for
        // that button.
        this.mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogType301.this.onCancelClick(v);
            }
        });
        this.mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogType301.this.onOkClick(v);
            }
        });
    }
}
