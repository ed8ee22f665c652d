/*
 * A row of six bordered boxes that acts as its own text editor: onCheckIsTextEditor and
 * onCreateInputConnection let the soft keyboard attach to it. Digits reach onKeyDown as key
 * events. add and delete keep the StringBuilder and the boxes in step and call the listener after
 * each change. A tap requests focus and shows the keyboard. The digits live only in the builder,
 * while the boxes show a mask.
 */
package com.velmevan.jiongjia.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位支付密码输入框：一排 6 个方格，从软键盘接收数字，已输入的位显示圆点。
 * 每次变化回调 onChange，删空时回调 onNull，输满 6 位回调 onFinished。
 */
public class PassWordLayout extends LinearLayout {

    public interface pwdChangeListener {
        void onChange(String pwd);

        void onNull();

        void onFinished(String pwd);
    }

    private static final int LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private pwdChangeListener listener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Being focusable in touch mode lets requestFocus succeed on a tap, so key events reach
        // this view.
        setFocusable(true);
        setFocusableInTouchMode(true);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setTextSize(20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(0xFFFFFFFF);
            // The stroke is at least one pixel; for example, density 0.75 casts to 0 and becomes
            // 1.
            border.setStroke(Math.max(1, (int) density), 0xFFCCCCCC);
            box.setBackground(border);
            // Equal weights give the boxes equal widths, with a 4dp gap before each box after the
            // first.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                lp.leftMargin = (int) (4 * density);
            }
            addView(box, lp);
            boxes[i] = box;
        }
    }

    public void setPwdChangeListener(pwdChangeListener listener) {
        this.listener = listener;
    }

    private void add(char c) {
        // Digits past the sixth are ignored.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(c);
        // The new digit's box is at length - 1, so the third digit masks boxes[2]. On the sixth
        // digit onChange runs first, then onFinished, both with all six digits.
        boxes[password.length() - 1].setText("●");
        if (listener != null) {
            listener.onChange(password.toString());
            if (password.length() == LENGTH) {
                listener.onFinished(password.toString());
            }
        }
    }

    private void delete() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        // After the removal, length is the index of the box to clear: 4 digits become 3, and
        // boxes[3] is cleared. When the last digit goes, onNull follows onChange("").
        boxes[password.length()].setText("");
        if (listener != null) {
            listener.onChange(password.toString());
            if (password.length() == 0) {
                listener.onNull();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_5 maps to '5'. Other keys, such
            // as back, go to super.
            add((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击时取得焦点并弹出软键盘。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
            }
        }
        // Returning true for every action, DOWN included, is what lets the UP of a tap arrive
        // here.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    /**
     * 数字键盘。输入法提交的单个字符由 BaseInputConnection 转成按键事件送到 onKeyDown；
     * 删除文字转成 DEL 键。
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Requests a number keyboard with the password variation and Done as the action key.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // A keyboard may delete one character before the cursor instead of sending DEL.
                // Since this view holds no editable text, that deletion is turned into a DEL press
                // and release so that delete() runs. Other lengths get the default handling.
                if (beforeLength == 1 && afterLength == 0) {
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
