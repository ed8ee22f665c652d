/*
 * Drives three requests: the home index for a location and shop, a paged food list for a subMajor,
 * and a paged recommendation list for a shop. Each builds a listener that sends code 0 data to the
 * matching success callback, and every other code and any transport error to the matching fail
 * callback. It then starts the call through HttpMethods with a ProgressSubscriber. None of the
 * three checks for code 2, so nothing here calls goLogin. The view is cast to a support Fragment
 * to get its Context.
 */
package com.velmevan.jiongjia.presenter.home;

import android.support.v4.app.Fragment;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.home.HomeContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.POTAResult;
import com.velmevan.library.bean.home.Home;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.LogUtils;

public class HomePersenter extends RxPresenter<HomeContract.View> implements HomeContract.Persenter<HomeContract.View> {


    @Override
    public void postHomeIndex(String lat, String lng, String city, Long shopId, String deviceToken) {
        // Logs the location and shop arguments before the request.
        LogUtils.d("----" + lat + "====" + lng + "----" + city + "----" + shopId + "----" + deviceToken);
        ISubscriberOnNextListener<HttpResult<Home>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<Home>>() {
            @Override
            public void onNext(HttpResult<Home> response) {
                // Only code 0 is success; a code of 2, which goes to goLogin in presenters that
                // check for it, lands in postHomeIndexFail here.
                if (response.getCode() == 0) {
                    mView.postHomeIndexSuccess(response.getData());
                } else {
                    mView.postHomeIndexFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postHomeIndexFail(e);
            }
        };
        // getContext is called twice on the Fragment; if the fragment is detached, both
        // HttpMethods and the subscriber get null, and a view that is not a support Fragment
        // throws ClassCastException.
        HttpMethods.getInstance(((Fragment) mView).getContext()).postHomeIndex(new ProgressSubscriber<HttpResult<Home>>(subscriberOnNextListener, ((Fragment) mView).getContext(), true), lat, lng, city, shopId, deviceToken);

    }

    @Override
    public void postFoodList(int currentPage, int pageSize, Long subMajor) {
        ISubscriberOnNextListener<HttpResult<POTAResult>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<POTAResult>>() {
            @Override
            public void onNext(HttpResult<POTAResult> response) {
                if (response.getCode() == 0) {
                    // The POTAResult payload is passed to the view unchanged; no paging fields are
                    // inspected here.
                    mView.postFoodListSuccess(response.getData());
                } else {
                    mView.postFoodListFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postFoodListFail(e);
            }
        };
        // currentPage and pageSize are forwarded as given, so the caller decides whether page
        // numbering starts at 0 or 1.
        HttpMethods.getInstance(((Fragment) mView).getContext()).postFoodList(new ProgressSubscriber<HttpResult<POTAResult>>(subscriberOnNextListener, ((Fragment) mView).getContext(), true), currentPage, pageSize, subMajor);
    }

    @Override
    public void postRecommendList(int currentPage, int pageSize, Long shopId) {
        ISubscriberOnNextListener<HttpResult<Home.GoodsRecommendBean>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<Home.GoodsRecommendBean>>() {
            @Override
            public void onNext(HttpResult<Home.GoodsRecommendBean> response) {
                if (response.getCode() == 0) {
                    // The success payload is typed as the nested Home.GoodsRecommendBean and is
                    // passed through whole.
                    mView.postRecommendListSuccess(response.getData());
                } else {
                    mView.postRecommendListFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postRecommendListFail(e);
            }
        };
        HttpMethods.getInstance(((Fragment) mView).getContext()).postRecommendList(new ProgressSubscriber<HttpResult<Home.GoodsRecommendBean>>(subscriberOnNextListener, ((Fragment) mView).getContext(), true), currentPage, pageSize, shopId);
    }
}
