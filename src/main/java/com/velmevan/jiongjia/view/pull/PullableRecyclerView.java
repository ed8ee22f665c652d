/*
 * Lets a pull-to-refresh container ask whether this list sits at an edge. A pull down is allowed
 * once the list can no longer scroll toward the top, and a pull up once it can no longer scroll
 * toward the bottom, so a list whose content fits on screen allows both.
 */
package com.velmevan.jiongjia.view.pull;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载的 RecyclerView：滚到顶部时可下拉，滚到底部时可上拉。
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // A direction of -1 asks about scrolling toward the top.
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return !canScrollVertically(1);
    }
}
