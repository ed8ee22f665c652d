/*
 * A RecyclerView whose height grows to fit all its items unless the parent sets an exact height.
 * Nested scrolling is turned off.
 */
package com.velmevan.jiongjia.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在滚动布局里的 RecyclerView：高度不是固定值时展开测量全部条目，并且不参与嵌套滚动。
 * 布局里给了固定高度（如首页分类 170dp）时按固定高度。
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            // AT_MOST with the largest size a MeasureSpec holds lets the layout manager measure
            // every item. An exact height is kept unchanged.
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
