/*
 * Presenter that sets the pay password. postSetPayPassWord sends the new pay password together
 * with the login password through the HttpMethods singleton, using a ProgressSubscriber built on
 * the cast view. The reply is mapped as in the other presenters. Code 0 calls the success callback
 * with no data, code 2 sends the view to login, and any other code or an error string goes to the
 * fail callback with that text.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.SetPayPassWordContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class SetPayPassWordPersenter extends RxPresenter<SetPayPassWordContract.View> implements SetPayPassWordContract.Presenter<SetPayPassWordContract.View> {

    @Override
    public void postSetPayPassWord(String payword, String logpass) {
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 0) {
                    mView.postSetPayPassWordSuccess();
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postSetPayPassWordFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postSetPayPassWordFail(e);
            }
        };
        ProgressSubscriber<HttpResult> httpSubscriber = new ProgressSubscriber<HttpResult>(onNextListener, (Context) mView, true);
        // Both passwords are passed as received, pay password first, since HttpMethods takes them
        // by position.
        HttpMethods.getInstance((Context) mView).postSetPayPassWord(httpSubscriber, payword, logpass);
    }

}
