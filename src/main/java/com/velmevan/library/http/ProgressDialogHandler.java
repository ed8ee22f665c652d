/*
 * Shows and hides one loading dialog in response to handler messages: SHOW_PROGRESS_DIALOG builds
 * and shows it, and DISMISS_PROGRESS_DIALOG dismisses and drops it. The dialog field is the only
 * shared state, so a second SHOW has no visible effect until a DISMISS has cleared it. When the
 * handler is built as cancelable, a user cancel of the dialog is passed on to the given listener.
 */
package com.velmevan.library.http;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velmevan.library.R;

/**
 * 1 显示加载框，2 关闭加载框；取消时通知 IProgressCancelListener
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Dialog pd;
    private Context context;
    private boolean cancelable;
    private IProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, IProgressCancelListener mProgressCancelListener, boolean cancelable) {
        // Binding to the main looper means the dialog is created and touched on the UI thread,
        // whichever thread sends the message.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        // A SHOW while a dialog already exists is ignored, so at most one dialog is held at a
        // time.
        if (pd == null) {
            pd = new Dialog(context, R.style.progress_dialog);
            pd.setContentView(R.layout.layout_dialog);
            pd.setCancelable(cancelable);
            pd.setCanceledOnTouchOutside(false);
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Clearing the field lets the next SHOW build a fresh dialog, and a repeated DISMISS
            // then does nothing.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
