/*
 * Builds a loading dialog from the type5 layout, holding a title next to a progress indicator.
 * initDialog inflates the layout, keeps the title view and passes the root to createDialog. There
 * are no buttons, so bindAllListeners attaches nothing.
 */
package com.example.commondialoglibrary.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.commondialoglibrary.R;

/**
 * Desc 带进度圈和标题文本的加载对话框
 */
public class DialogType5 extends DialogBase {

    public DialogType5(Context context) {
        super(context);
    }

    @Override
    public void initDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_layout_type5, null);
        // The title is the only view kept, so this type offers no content, button or style setters
        // of its own.
        mTitleTv = (TextView) view.findViewById(R.id.common_dialog_title_text);

        createDialog(view);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void bindAllListeners() {
        // 加载对话框没有按钮
    }
}
