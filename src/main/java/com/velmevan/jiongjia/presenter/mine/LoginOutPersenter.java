/*
 * Sends a logout request and reports success or failure to the view, which also serves as the
 * Context. The listener checks only the reply code: 0 means the logout succeeded and 2 calls
 * goLogin. Any other code, or a transport error, reaches postLoginOutFail.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.LoginOutContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class LoginOutPersenter extends RxPresenter<LoginOutContract.View> implements LoginOutContract.Presenter<LoginOutContract.View> {
    /*
    销毁登录
     */
    @Override
    public void postLoginOut() {
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult HttpResult) {
                if (HttpResult.getCode() == 0) {
                    mView.postLoginOutSuccess();
                } else if (HttpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postLoginOutFail(HttpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postLoginOutFail(error);
            }
        };
        // No arguments beyond the subscriber are sent with this request.
        HttpMethods.getInstance((Context) mView).postLoginOut(new ProgressSubscriber<HttpResult>(requestListener, (Context) mView, true));
    }
}
