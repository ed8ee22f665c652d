/*
 * A ViewPager whose touch interception is wrapped in a try, so a pointer-index error does not
 * crash the gesture.
 */
package com.velmevan.jiongjia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用的 ViewPager：多指缩放时 ViewPager 的 onInterceptTouchEvent 会抛出
 * IllegalArgumentException (pointerIndex out of range)，这里吞掉它，不拦截这次事件。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves this event to the child page. Later events go through the
            // same check.
            return false;
        }
    }
}
