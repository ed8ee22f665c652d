/*
 * Base dialog fragment in which subclasses supply a layout, a hook after the view exists, and
 * whether the dialog sits at the bottom. onCreateDialog picks the BottomDialog style for bottom
 * dialogs. onCreateView removes the title, makes the window background transparent and inflates
 * the layout. onViewCreated calls onViewCreat, and onStart sets full width plus, for bottom
 * dialogs, bottom gravity and the dialogAnim animation. A helper turns an image file into PNG
 * bytes.
 */
package com.velmevan.jiongjia.base;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velmevan.jiongjia.R;

import java.io.ByteArrayOutputStream;

public abstract class BaseDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(setLayout(), container, false);
    }

    /**
     * 设置布局文件
     */
    public abstract int setLayout();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreat(view);
    }

    public abstract void onViewCreat(View view);

    /**
     * 是否展示在底部，true为展示在底部
     */
    public abstract boolean setBottom();


    /**
     * 把文件转换为二进制流
     *
     * @param file
     * @return
     */
    public byte[] imageTransformation(String file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // decodeFile returns null for a missing or unreadable file, and the method then returns an
        // empty array.
        Bitmap bitmap = BitmapFactory.decodeFile(file);
        if (bitmap != null) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        return baos.toByteArray();
    }


    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // setBottom is called here and in onCreateDialog, so it must return the same value both
        // times to match the style to the placement.
        if (setBottom()) {
            params.windowAnimations = R.style.dialogAnim;
            params.gravity = Gravity.BOTTOM;
        }
        // Width is set to MATCH_PARENT for every dialog, bottom or not.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (setBottom()) {
            return new Dialog(getActivity(), R.style.BottomDialog);
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }
}
