/*
 * Presenter for the personal-info screen: it fetches the user's profile and uploads edited profile
 * fields along with a file. Both methods take the same path. An anonymous listener turns the
 * server's HttpResult into a view callback, a ProgressSubscriber wraps that listener, and the
 * HttpMethods singleton runs the request with that subscriber. Code 0 is success, code 2 sends the
 * view to login, and any other code or an error string reaches the matching fail callback. The
 * inherited view is cast to Context for both the subscriber and HttpMethods, so it must be a
 * Context at runtime or the cast throws.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.PersonInfoContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.mine.UserDataBean;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.io.File;

public class PersonInfoPersenter extends RxPresenter<PersonInfoContract.View> implements PersonInfoContract.Presenter<PersonInfoContract.View> {

    @Override
    public void postUserData() {
        // Only code 0 passes the UserDataBean payload on to the view. Code 2 calls goLogin instead
        // of a failure callback, so an expired session never shows the server message.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<UserDataBean>>() {

            @Override
            public void onNext(HttpResult<UserDataBean> result) {
                if (result.getCode() == 0) {
                    mView.postUserDataSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postUserDataFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postUserDataFail(e);
            }
        };
        // The same cast view is handed to the subscriber and to HttpMethods.getInstance, so the
        // request and its progress handling share one Context.
        ProgressSubscriber<HttpResult<UserDataBean>> httpSubscriber = new ProgressSubscriber<HttpResult<UserDataBean>>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postUserData(httpSubscriber);
    }

    @Override
    public void postuploadUserData(File file, String userName, String sex, int time) {
        // The file, name, sex and time are forwarded unchanged and in this order. The reply
        // carries no payload the view uses, so code 0 only signals success.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 0) {
                    mView.postuploadUserDataSuccess();
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postuploadUserDataFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postuploadUserDataFail(e);
            }
        };
        ProgressSubscriber<HttpResult> httpSubscriber = new ProgressSubscriber<HttpResult>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postuploadUserData(httpSubscriber, file, userName, sex, time);
    }

}
