// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while pulling down and refreshing. */
public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    /** The user is pulling down; releaseToRefresh is true once the pull is far enough. */
    void onPulling(boolean releaseToRefresh);

    void onRefreshing();

    void onFinish(boolean success);
}
