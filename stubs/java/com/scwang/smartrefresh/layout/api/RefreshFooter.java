// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown below the content while pulling up and loading more. */
public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);

    /** The user is pulling up; releaseToLoad is true once the pull is far enough. */
    void onPulling(boolean releaseToLoad, boolean noMoreData);

    void onLoading();
}
