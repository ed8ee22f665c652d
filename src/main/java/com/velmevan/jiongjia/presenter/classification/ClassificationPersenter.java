/*
 * Requests the submajor list and routes the outcome to the classification view: code 0 delivers
 * the list, code 2 sends the view to goLogin, and other codes or transport errors go to the fail
 * callback. The view is cast to a support Fragment to get a Context for both HttpMethods and the
 * ProgressSubscriber.
 */
package com.velmevan.jiongjia.presenter.classification;

import android.support.v4.app.Fragment;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.classification.ClassificationContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.home.SubmajorListBean;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.util.List;

public class ClassificationPersenter extends RxPresenter<ClassificationContract.View> implements ClassificationContract.Persenter<ClassificationContract.View> {

    @Override
    public void postListSubmajor() {
        ISubscriberOnNextListener<HttpResult<List<SubmajorListBean>>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<List<SubmajorListBean>>>() {

            @Override
            public void onNext(HttpResult<List<SubmajorListBean>> response) {
                if (response.getCode() == 0) {
                    mView.postListSubmajorSuccess(response.getData());
                } else if (response.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postListSubmajorFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postListSubmajorFail(e);
            }
        };
        // The attached view must be a support Fragment or the cast throws ClassCastException, and
        // getContext returns null if the fragment is not attached when this runs.
        HttpMethods.getInstance(((Fragment) mView).getContext()).postListSubmajor(new ProgressSubscriber<HttpResult<List<SubmajorListBean>>>(subscriberOnNextListener, ((Fragment) mView).getContext(), true));
    }

}
