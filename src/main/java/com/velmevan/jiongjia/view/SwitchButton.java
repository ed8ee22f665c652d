/*
 * A custom-drawn on/off switch. A click toggles the state through setChecked, which redraws and
 * notifies the listener. onDraw paints a pill-shaped track with a round white thumb at its left or
 * right end.
 */
package com.velmevan.jiongjia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮（如"设为默认地址"）：点击切换选中状态，状态改变时通知 OnCheckedChangeListener。
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = 0xFFFBAA35;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same state does nothing, so the listener hears only real changes, whether
        // from clicks or from code.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Toggles first; super then runs any OnClickListener and sends the accessibility event.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 48 × 28dp. An exact spec replaces it, and AT_MOST can shrink it.
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float h = bottom - top;
        // 轨道
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        rect.set(left, top, right, bottom);
        // A corner radius of half the height rounds the track's ends fully.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        // 圆形滑块：选中在右，未选中在左
        float inset = h / 14;
        // For example, with h = 28 the inset is 2 and the radius 12, centered 14 in from the
        // chosen end. That leaves a 2px ring of track around the thumb.
        float radius = h / 2 - inset;
        float cx = checked ? right - h / 2 : left + h / 2;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + h / 2, radius, paint);
    }
}
