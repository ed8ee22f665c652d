/*
 * Posts a paged submajor-detail query and maps the reply onto the view. The classification, child
 * and shop ids, page number, page size and type are forwarded unchanged. Code 0 delivers the
 * SubmajorDetailBean, code 2 calls goLogin, and other codes or transport errors call the fail
 * callback with a message.
 */
package com.velmevan.jiongjia.presenter.classification;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.classification.SubmajorDetailContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.classifi.SubmajorDetailBean;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.LogUtils;

public class SubmajorDetailPersenter extends RxPresenter<SubmajorDetailContract.View> implements SubmajorDetailContract.Persenter<SubmajorDetailContract.View> {

    @Override
    public void postSubmajorDetail(Long classificationId, Long childId, Long shopId, int currentPage, int pageSize, String type) {
        // Logs every argument before the request.
        LogUtils.d("--classificationId--" + classificationId + "--childId--" + childId + "--shopId--" + shopId + "--currentPage--" + currentPage + "--pageSize--" + pageSize + "--type--" + type);
        ISubscriberOnNextListener<HttpResult<SubmajorDetailBean>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<SubmajorDetailBean>>() {
            @Override
            public void onNext(HttpResult<SubmajorDetailBean> response) {
                // The branches are checked in order, so each response reaches exactly one
                // callback; for example, code 2 goes to goLogin and never reaches
                // postSubmajorDetailFail.
                if (response.getCode() == 0) {
                    mView.postSubmajorDetailSuccess(response.getData());
                } else if (response.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postSubmajorDetailFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postSubmajorDetailFail(e);
            }
        };
        // Here the view is cast directly to Context, so it must be an Activity or another Context
        // subclass, or the cast throws ClassCastException.
        HttpMethods.getInstance((Context) mView).postSubmajorDetail(new ProgressSubscriber<HttpResult<SubmajorDetailBean>>(subscriberOnNextListener, (Context) mView, true), classificationId, childId, shopId, currentPage, pageSize, type);

    }
}
