package com.example.commondialoglibrary.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.example.commondialoglibrary.R;

/**
 * Desc 确定按钮样式：
 * 0 (and any unknown value) 白底蓝字小按钮，显示分割线；
 * 1 蓝底白字小按钮，隐藏分割线；
 * 2 蓝底白字大按钮；
 * 3 白底蓝字大按钮。
 */
public class DialogUtil {

    public static int getOkBtnBgResId(int styleType) {
        switch (styleType) {
            case 1:
                return R.drawable.common_dialog_ok_small_btn_blue_selector;
            case 2:
                return R.drawable.common_dialog_ok_large_btn_selector;
            case 3:
                return R.drawable.common_dialog_ok_large_btn_white_selector;
            default:
                return R.drawable.common_dialog_ok_small_btn_white_selector;
        }
    }

    public static int getOkBtnTextColorValue(int styleType, Context context) {
        switch (styleType) {
            case 1:
            case 2:
                return ContextCompat.getColor(context, R.color.white);
            default:
                return ContextCompat.getColor(context, R.color.common_dialog_text_blue);
        }
    }

    /**
     * The divider between the buttons shows only when the OK button is white like the cancel one.
     */
    public static boolean isBtnMiddleDividerVisible(int styleType) {
        return styleType != 1 && styleType != 2;
    }
}
