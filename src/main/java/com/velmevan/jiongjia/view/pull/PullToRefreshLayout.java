/*
 * In onLayout the content child is shifted by pullDownY - pullUpY, with the head indicator just
 * above it and the load indicator just below. While state is INIT, dispatchTouchEvent turns
 * vertical finger moves into those two distances. When the finger lifts, release chooses refresh,
 * load or spring-back. refreshFinish or loadmoreFinish then moves to DONE, and hide resets
 * everything 500ms later. No new pull starts until state is back at INIT.
 */
package com.velmevan.jiongjia.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的布局。布局里唯一的子 View 是内容，实现 Pullable 时才能拉动：
 * 内容 canPullDown() 时往下拉超过头部高度后松手，调用 OnRefreshListener.onRefresh；
 * canPullUp() 时往上拉超过尾部高度后松手，调用 onLoadMore。
 * 完成后调用方要调用 refreshFinish / loadmoreFinish 收起头部或尾部。
 */
public class PullToRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /** 结果码：0 成功，1 失败，3 没有更多数据 */
    private static final int SUCCEED = 0;
    /**
     * Only SUCCEED and NO_MORE are checked; every other result code is shown as a failure.
     */
    private static final int NO_MORE = 3;

    /**
     * INIT means free to pull; REFRESHING and LOADING wait for the caller; DONE shows the result
     * text until hide runs.
     */
    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private static final int DONE = 3;

    /** 手指移动距离与拉动距离之比 */
    private static final float RATIO = 2f;
    /** 结果文字停留时间 */
    private static final long SHOW_RESULT = 500;

    private final TextView headView;
    private final TextView loadView;
    private final int indicatorHeight;
    private View content;
    private OnRefreshListener listener;

    private int state = INIT;
    /** 下拉距离，>0 时头部露出 */
    private float pullDownY;
    /** 上拉距离，>0 时尾部露出 */
    private float pullUpY;
    private float lastY;
    /** 本次手势是否由本布局拉动（此时不再把事件交给内容） */
    private boolean dragging;
    /** 没有下一页时为 true，上拉提示随之改变 */
    private boolean showLoad;

    /**
     * Posted by finish. Zeroing both distances moves both indicators back out of view and makes
     * pulling possible again.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            pullDownY = 0;
            pullUpY = 0;
            state = INIT;
            requestLayout();
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indicators are 50dp tall, which is also the distance a pull must reach to trigger.
        indicatorHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headView = newIndicator(context);
        loadView = newIndicator(context);
    }

    private TextView newIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setTextSize(14);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs only after XML inflation, so the layout must be inflated with the content as
        // its single child. The indicators are appended after it, which keeps the content at index
        // 0.
        content = getChildAt(0);
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
        addView(loadView, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * true：没有下一页了。上拉仍会调用 onLoadMore，只是提示文字不同。
     */
    public void setShowLoad(boolean showLoad) {
        this.showLoad = showLoad;
    }

    /**
     * 刷新结束：显示结果（0 成功，其他失败）后收起头部。不在刷新中时不做什么。
     */
    public void refreshFinish(int result) {
        // Calls outside a refresh are ignored, such as a second call after the first has already
        // moved state to DONE.
        if (state != REFRESHING) {
            return;
        }
        headView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * 加载结束：显示结果（0 成功，3 没有更多，其他失败）后收起尾部。不在加载中时不做什么。
     */
    public void loadmoreFinish(int result) {
        if (state != LOADING) {
            return;
        }
        if (result == SUCCEED) {
            loadView.setText("加载成功");
        } else if (result == NO_MORE) {
            loadView.setText("没有更多了");
        } else {
            loadView.setText("加载失败");
        }
        finish();
    }

    private void finish() {
        state = DONE;
        // Dropping any pending hide first leaves a single reset.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_RESULT);
    }

    private boolean canPullDown() {
        return content instanceof Pullable && ((Pullable) content).canPullDown();
    }

    private boolean canPullUp() {
        return content instanceof Pullable && ((Pullable) content).canPullUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The DOWN also goes to the content, so the content behaves normally until this
                // layout takes over.
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // While refreshing, loading or showing a result, moves are not tracked. A gesture
                // this layout already owns is swallowed; any other goes to the content.
                if (state != INIT) {
                    if (dragging) {
                        return true;
                    }
                    break;
                }
                // A pull-down continues while pullDownY > 0, even as the finger moves back up. A
                // new one starts only when no pull-up is showing, the move is downward and the
                // content allows it. With indicatorHeight at 100px, for example, a 200px finger
                // move gives pullDownY 100 and the release text.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy / RATIO);
                    headView.setText(pullDownY >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
                } else if (pullUpY > 0 || (dy < 0 && canPullUp())) {
                    // Moving up makes dy negative, so subtracting it grows pullUpY. Both distances
                    // stop at 0.
                    pullUpY = Math.max(0, pullUpY - dy / RATIO);
                    if (showLoad) {
                        loadView.setText("没有更多了");
                    } else {
                        loadView.setText(pullUpY >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
                    }
                } else {
                    // Once this layout owns a gesture it keeps it even after the pull returns to
                    // 0, so the content does not resume partway through the gesture.
                    if (dragging) {
                        return true;
                    }
                    break;
                }
                requestLayout();
                if (!dragging) {
                    // 由本布局接管，取消内容已经收到的这次触摸
                    dragging = true;
                    // Sending a CANCEL copy through super makes the content drop its press or
                    // scroll for this gesture. Only the copy is recycled, not ev.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == INIT && (pullDownY > 0 || pullUpY > 0)) {
                    release();
                }
                if (dragging) {
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 松手：超过阈值就停在头部/尾部高度并回调，否则收回。
     */
    private void release() {
        // Past the threshold the pull snaps to exactly indicatorHeight, so the indicator shows
        // whole while the caller works. state is set before the callback, so a refreshFinish
        // called inside onRefresh is accepted.
        if (pullDownY >= indicatorHeight) {
            pullDownY = indicatorHeight;
            state = REFRESHING;
            headView.setText("正在刷新...");
            requestLayout();
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (pullUpY >= indicatorHeight) {
            pullUpY = indicatorHeight;
            state = LOADING;
            loadView.setText("正在加载...");
            requestLayout();
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            // Short pulls snap back at once, with no animation.
            pullDownY = 0;
            pullUpY = 0;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            // The content is measured with this layout's own specs, and the layout then takes the
            // content's size within those specs.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
            height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        }
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int indicatorSpec = MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY);
        headView.measure(indicatorWidth, indicatorSpec);
        loadView.measure(indicatorWidth, indicatorSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // For example, with content 1000px tall and pullUpY 100, offset is -100: the content spans
        // -100 to 900 and loadView 900 to 1000, inside the view. At rest both indicators lie
        // outside the bounds and are clipped.
        int offset = (int) (pullDownY - pullUpY);
        int width = r - l;
        int contentHeight = content == null ? 0 : content.getMeasuredHeight();
        headView.layout(0, offset - indicatorHeight, width, offset);
        if (content != null) {
            content.layout(0, offset, content.getMeasuredWidth(), offset + contentHeight);
        }
        loadView.layout(0, offset + contentHeight, width, offset + contentHeight + indicatorHeight);
    }
}
