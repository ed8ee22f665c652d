/*
 * Shows a text message with a download button and an optional cancel button, in a dialog that keys
 * and outside taps cannot close. newInstance puts the text and the isqz flag into the arguments
 * and stores the click listener in a static field, which each new instance copies into
 * downloadListener when it is constructed. onViewCreat shows the text and hides the cancel button
 * when isqz is 1. Download calls the copied listener, shows a toast and dismisses; cancel only
 * dismisses. onDestroy clears the static listener only when it is still the one this dialog
 * copied.
 */
package com.velmevan.jiongjia.ui.activity.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseDialogFragment;
import com.velmevan.library.utils.ToastUtils;

public class UpdateFragment extends BaseDialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    Unbinder unbinder;
    private static View.OnClickListener onClickListener;
    /**
     * This initializer runs during construction, after newInstance has set the static listener, so
     * each dialog keeps its own listener even if newInstance is called again.
     */
    private View.OnClickListener downloadListener = onClickListener;
    @Override
    public void onViewCreat(View view) {
        unbinder = ButterKnife.bind(this, view);
        String s = getArguments().getString("content");
        tvContent.setText(s);
        int isQz = getArguments().getInt("isqz");
        // An isqz of 1 hides cancel, so download is the only way to close. Any other value, 0
        // included, shows it.
        if(isQz==1){
            btn_cancle.setVisibility(View.GONE);
        }else {
            btn_cancle.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int setLayout() {
        return R.layout.custom_dialog_one_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Not cleared during a configuration change, so the recreated dialog can copy the same
        // listener again. It is also left alone if a newer newInstance call replaced it.
        if (onClickListener == downloadListener && !getActivity().isChangingConfigurations()) {
            onClickListener = null;
        }
    }

    @OnClick({R.id.btn_down_load, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_down_load:
                // The listener runs before the toast and dismiss. It is the one from the
                // newInstance call that made this dialog.
                downloadListener.onClick(view);
                ToastUtils.showToast(getActivity(), "开始下载");
                dismiss();
                break;
            case R.id.btn_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.btn_cancle)
    ImageView btn_cancle;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialogs);
        // Every key is consumed, back included, and setCancelable(false) is set, so when cancel is
        // hidden the dialog ends only through download.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return true; // 拦截按键事件
            }
        });
        dialog.setCancelable(false);
        return dialog;
    }
    /**
     * content and isqz go into the arguments. The listener is held statically until the dialog is
     * destroyed.
     */
    public static UpdateFragment newInstance(String str, int qz, View.OnClickListener clickListener) {
        Bundle args = new Bundle();
        args.putString("content",str);
        args.putInt("isqz",qz);
        onClickListener=clickListener;
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public boolean setBottom() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getActivity().isFinishing()) {
            float x = getResources().getDimension(R.dimen.x250);
            float y = getResources().getDimension(R.dimen.y350);
            getDialog().getWindow().setLayout((int) x, (int) y);
        }
    }
}
