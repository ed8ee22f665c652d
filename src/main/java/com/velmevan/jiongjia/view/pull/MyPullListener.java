/*
 * Implements the pull layout's refresh and load-more callbacks: each waits one second on a
 * Handler, then reports completion to the layout with result code 0, so the delay is the only work
 * done.
 */
package com.velmevan.jiongjia.view.pull;

import android.os.Handler;
import android.os.Message;

/**
 * 下拉刷新监听
 */
public class MyPullListener implements PullToRefreshLayout.OnRefreshListener {

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The Handler binds to the Looper of the thread calling onLoadMore, so this finish
                // call runs there after 1000 ms.
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }
}
