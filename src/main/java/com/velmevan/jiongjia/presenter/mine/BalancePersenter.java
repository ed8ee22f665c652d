/*
 * Requests the user's balance and passes the result to the view. The presenter builds a listener,
 * wraps it in a ProgressSubscriber with the view as the Context, and hands it to the shared
 * HttpMethods instance. The listener sorts each reply by its code into a success, login or failure
 * callback on the view.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.BalanceContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.mine.Balance;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class BalancePersenter extends RxPresenter<BalanceContract.View> implements BalanceContract.Presenter<BalanceContract.View> {
    /*
    我的余额
     */
    @Override
    public void postBalance() {
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<Balance>>() {
            @Override
            public void onNext(HttpResult<Balance> httpResult) {
                // Code 0 passes the Balance payload on. Code 2 calls goLogin and skips
                // postBalanceFail, so the view gets no failure callback in that case. Any other
                // code shows the server's message.
                if (httpResult.getCode() == 0) {
                    mView.postBalanceSuccess(httpResult.getData());
                } else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postBalanceFail(httpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postBalanceFail(error);
            }
        };
        // The view is cast to Context, so it must itself be a Context; otherwise the cast throws
        // ClassCastException before any request is sent.
        HttpMethods.getInstance((Context) mView).postBalance(new ProgressSubscriber<HttpResult<Balance>>(requestListener, (Context) mView, true));
    }
}
