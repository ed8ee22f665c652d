/*
 * Rows from the adapter are stacked in an inner vertical LinearLayout, box, which holds one extra
 * row whenever there is something to scroll. Each step animates box up by its top row's height. It
 * then drops that row, snaps box back and appends the next item, wrapping around the adapter.
 * onMeasure makes the frame only as tall as the first LIMIT rows. Call setDataAdapter first, then
 * startScroll; cancel stops the loop.
 */
package com.velmevan.jiongjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 竖直滚动的公告条：同时显示 LIMIT 行，每隔一段时间整体上移一行，
 * 条目由 LimitScrollAdapter 提供，循环滚动。条目数不多于 LIMIT 时不滚动。
 */
public class LimitScrollerView extends FrameLayout {

    public interface LimitScrollAdapter {
        int getCount();

        View getView(int position);
    }

    private static final long PERIOD = 3000;
    private static final long DURATION = 500;

    /** 同时显示的行数 */
    private static final int LIMIT = 1;

    private final LinearLayout box;
    private LimitScrollAdapter adapter;
    /** 当前最上面一行对应的条目位置 */
    private int first;

    /**
     * A single Runnable instance lets removeCallbacks find and drop a pending step.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOneRow();
        }
    };

    public LimitScrollerView(Context context) {
        this(context, null);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDataAdapter(LimitScrollAdapter adapter) {
        this.adapter = adapter;
        removeCallbacks(scrollTask);
        box.animate().cancel();
        box.setTranslationY(0);
        first = 0;
        box.removeAllViews();
        // With no adapter or no items the loop does not run, so i % count never divides by zero.
        // getView must return a view with no parent, because addView rejects one.
        int count = adapter == null ? 0 : adapter.getCount();
        // 多放一行在下面，上移时露出来
        int rows = count > LIMIT ? LIMIT + 1 : count;
        // With LIMIT 1 and 3 items, for example, items 0 and 1 are added.
        for (int i = 0; i < rows; i++) {
            box.addView(adapter.getView(i % count));
        }
    }

    public void startScroll() {
        removeCallbacks(scrollTask);
        // Scrolling starts only when there are more items than visible rows.
        if (adapter != null && adapter.getCount() > LIMIT) {
            postDelayed(scrollTask, PERIOD);
        }
    }

    public void cancel() {
        removeCallbacks(scrollTask);
        box.animate().cancel();
    }

    private void scrollOneRow() {
        final int count = adapter == null ? 0 : adapter.getCount();
        if (count <= LIMIT || box.getChildCount() == 0) {
            return;
        }
        box.animate().translationY(-box.getChildAt(0).getHeight()).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // With 3 items, first goes from 0 to 1 and item (1 + 1) % 3 = 2 is
                        // appended; the next step appends item 0. withEndAction does not run when
                        // the animation is canceled, so cancel() and setDataAdapter stop the loop.
                        first = (first + 1) % count;
                        box.removeViewAt(0);
                        box.setTranslationY(0);
                        box.addView(adapter.getView((first + LIMIT) % count));
                        postDelayed(scrollTask, PERIOD);
                    }
                });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先不限高度量出所有行，再只取前 LIMIT 行的高度，其余行被裁掉
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = getPaddingTop() + getPaddingBottom();
        int rows = Math.min(LIMIT, box.getChildCount());
        for (int i = 0; i < rows; i++) {
            height += box.getChildAt(i).getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
    }
}
