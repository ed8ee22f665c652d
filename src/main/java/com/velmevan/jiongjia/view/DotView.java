/*
 * A TextView badge that shows a number and, while measuring, makes itself square when one side
 * comes out as zero.
 */
package com.velmevan.jiongjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 角标：显示未读数/购物车数量的小圆点。背景、字色、字号由调用方设置。
 * 调用方常把高度（或宽度）设为 0，只给一个边长，这里测量时补成正方形，圆点才能显示出来。
 */
public class DotView extends TextView {

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A single line with no font padding and no view padding keeps the text inside a small
        // dot.
        setSingleLine();
        setIncludeFontPadding(false);
        setPadding(0, 0, 0, 0);
    }

    /**
     * 显示数量。
     */
    public void setUnReadCount(int count) {
        setText(String.valueOf(count));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // For example, a measured 20 × 0 becomes 20 × 20. When both sides are zero, or both are
        // nonzero, the measured size is kept.
        if (height == 0 && width > 0) {
            setMeasuredDimension(width, width);
        } else if (width == 0 && height > 0) {
            setMeasuredDimension(height, height);
        }
    }
}
