/*
 * Presenter that checks a pay password with the server before an order step goes on.
 * postCheckPayPassWord forwards the password unchanged. Code 0 calls the success callback with no
 * data, code 2 calls goLogin, and any other code or an error string goes to the fail callback.
 */
package com.velmevan.jiongjia.presenter.order;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.order.CheckPayPassWordContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class CheckPayPassWordPersenter extends RxPresenter<CheckPayPassWordContract.View> implements CheckPayPassWordContract.Presenter<CheckPayPassWordContract.View> {

    @Override
    public void postCheckPayPassWord(String payword) {
        // A wrong password reaches the view only through the else branch, carrying the server's
        // message text.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 0) {
                    mView.postCheckPayPassWordSuccess();
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postCheckPayPassWordFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postCheckPayPassWordFail(e);
            }
        };
        ProgressSubscriber<HttpResult> httpSubscriber = new ProgressSubscriber<HttpResult>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postCheckPayPassWord(httpSubscriber, payword);
    }

}
