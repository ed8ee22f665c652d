/*
 * Loads one page of recommended goods, hands it to the caller, and ends the refresh or load-more
 * state of a SmartRefreshLayout. Page 1 counts as a pull-to-refresh and later pages count as
 * load-more. The same rule picks which finish call runs on both success and failure.
 */
package com.velmevan.jiongjia.utils;

import android.content.Context;

import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.home.Home;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TuiJianListUtis {
    public static void getData(Context context, int current, SmartRefreshLayout smartRefreshLayout, TuiJianListUtis.OnLoadDataSuccess onLoadDataSuccess) {
        ISubscriberOnNextListener<HttpResult<Home.GoodsRecommendBean>> listener = new ISubscriberOnNextListener<HttpResult<Home.GoodsRecommendBean>>() {
            @Override
            public void onNext(HttpResult<Home.GoodsRecommendBean> goodsRecommendBeanHttpResult) {
                // Only code 0 reaches onSuccess and finishes the refresh or load-more. Other codes
                // are handled as an error.
                if (goodsRecommendBeanHttpResult.getCode() == 0) {
                    Home.GoodsRecommendBean data = goodsRecommendBeanHttpResult.getData();
                    onLoadDataSuccess.onSuccess(data);
                    // onSuccess runs before the layout is told that the refresh or load has
                    // finished.
                    if (current == 1) {
                        smartRefreshLayout.finishRefresh(true);
                    } else {
                        smartRefreshLayout.finishLoadMore(true);
                    }
                } else {
                    onError(null);
                }
            }

            // Reached both by network errors and by non-zero codes, which pass a null message. The
            // message is never used.
            @Override
            public void onError(String message) {
                onLoadDataSuccess.onError();
                if (current == 1) {
                    smartRefreshLayout.finishRefresh(false);
                }else{
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        };

        // Each page holds 10 items, and current is the page number sent with the request.
        HttpMethods.getInstance(context).goodsRecommend(new ProgressSubscriber<HttpResult<Home.GoodsRecommendBean>>(listener, context, true), current, 10);
    }


    public interface OnLoadDataSuccess {
        void onSuccess(Home.GoodsRecommendBean data);

        void onError();
    }


}
