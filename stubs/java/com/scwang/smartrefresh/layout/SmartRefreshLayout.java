// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps the one content view declared in XML. Pulling down at the top (or autoRefresh()) runs the
 * OnRefreshListener, pulling up at the bottom (or autoLoadMore()) runs the OnLoadMoreListener; the
 * header or footer stays shown until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;
    private float mDragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes such as srlEnableLoadMore or srlPrimaryColor are not read, unlike in the
        // library, so these settings take effect only through the setters.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer come only from the creaters or the classic defaults; the library
        // also takes a header or footer declared as a child in the XML, which here would not be
        // used as one.
        mHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mFooter = sFooterCreater != null ? sFooterCreater.createRefreshFooter(context, this) : new ClassicsFooter(context);
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
            mFooter.setPrimaryColors(mPrimaryColors);
        }
        // Added before the XML child, so the content is drawn over them.
        addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        moveTo(0);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        // The default creaters call this before the header and footer exist.
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** Shows the header and runs the OnRefreshListener, as a pull down would. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        // A refresh starts the list again, so more pages may follow.
        mNoMoreData = false;
        mHeader.onRefreshing();
        moveTo(restingOffset());
        // The header jumps straight to its resting place and the listener runs once the main
        // looper reaches this post; the library animates the header open first.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /** Shows the footer and runs the OnLoadMoreListener, as a pull up would. */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        mFooter.onLoading();
        moveTo(restingOffset());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoading && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeader.onFinish(success);
        if (!mDragging) {
            // The header snaps back at once; the library animates it closed.
            moveTo(restingOffset());
        }
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        if (!mLoading) {
            return;
        }
        // The footer gets no finish call here, unlike the header in finishRefresh; the library
        // tells the footer how the load ended.
        mLoading = false;
        if (!mDragging) {
            moveTo(restingOffset());
        }
    }

    /** Ends loading; further pulls up show "no more data" and load nothing until a refresh. */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
    }

    /** Lets pulls up load again after finishLoadMoreWithNoMoreData. */
    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header and footer heights are known only now.
        moveTo(mDragging ? mDragOffset : restingOffset());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulling(ev);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfPulling(ev)) {
                    return true;
                }
                float dy = (ev.getY() - mDownY) / 2;
                mDragOffset = mPullDown ? Math.max(0, dy) : Math.min(0, dy);
                moveTo(mDragOffset);
                if (mPullDown) {
                    mHeader.onPulling(mDragOffset >= mHeader.getView().getHeight());
                } else {
                    mFooter.onPulling(-mDragOffset >= mFooter.getView().getHeight(), mNoMoreData);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && mPullDown && mDragOffset >= mHeader.getView().getHeight()) {
                        autoRefresh();
                    } else if (released && !mPullDown && -mDragOffset >= mFooter.getView().getHeight()) {
                        autoLoadMore();
                    }
                    moveTo(restingOffset());
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the move is vertical and the content cannot scroll further that way. */
    private boolean startDragIfPulling(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx) || mRefreshing || mLoading) {
            return false;
        }
        boolean down = dy > 0;
        // Loading more starts only from a pull up or autoLoadMore; the library by default also
        // starts it on its own when the list is scrolled to its end.
        boolean allowed = down ? mEnableRefresh && mRefreshListener != null : mEnableLoadMore && mLoadMoreListener != null;
        View content = getContent();
        if (!allowed || content == null
                || canScroll(content, ev.getX() - content.getLeft(), ev.getY() - content.getTop(), down ? -1 : 1)) {
            return false;
        }
        mDragging = true;
        mPullDown = down;
        mDownY = ev.getY();
        mDragOffset = 0;
        return true;
    }

    /**
     * Whether the view under (x, y), or a view holding it, can still scroll in the direction
     * (-1 up, 1 down). A child pushed above the top (a collapsed app bar) or reaching below the
     * bottom counts as room to scroll.
     */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (direction < 0 ? child.getTop() < 0 : child.getBottom() > group.getHeight()) {
                return true;
            }
            float cx = x + group.getScrollX() - child.getLeft();
            float cy = y + group.getScrollY() - child.getTop();
            if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                    && canScroll(child, cx, cy, direction)) {
                return true;
            }
        }
        return false;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader.getView() && child != mFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    private float restingOffset() {
        if (mRefreshing) {
            return mHeader.getView().getHeight();
        }
        if (mLoading) {
            return -mFooter.getView().getHeight();
        }
        return 0;
    }

    /** Slides the content by offset, the header in from above or the footer from below. */
    private void moveTo(float offset) {
        View header = mHeader.getView();
        View footer = mFooter.getView();
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY(offset - header.getHeight());
        footer.setTranslationY(offset + footer.getHeight());
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }
}
