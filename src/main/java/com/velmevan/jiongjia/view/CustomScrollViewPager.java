/*
 * Gates ViewPager's touch handling behind one flag, so swipe paging can be turned on or off at run
 * time while setCurrentItem keeps working.
 */
package com.velmevan.jiongjia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手势滑动的 ViewPager。关闭后只能通过 setCurrentItem 切换页面（首页由 TabLayout 切换）。
 */
public class CustomScrollViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false 时手指滑动不再翻页。
     */
    public void setScrollable(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag false, && skips super, so the pager never intercepts and children still
        // get every touch. Returning false from onTouchEvent leaves the event unconsumed.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
