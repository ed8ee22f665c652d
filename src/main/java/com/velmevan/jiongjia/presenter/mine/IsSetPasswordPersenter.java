/*
 * Asks the server whether the user has set a pay password and delivers the IsPassWord answer to
 * the view. A listener interprets the reply code and is wrapped in a ProgressSubscriber that is
 * passed to HttpMethods. The view itself serves as the Context for both.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.IsSetPasswordContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.mine.IsPassWord;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class IsSetPasswordPersenter extends RxPresenter<IsSetPasswordContract.View> implements IsSetPasswordContract.Presenter<IsSetPasswordContract.View> {
    /**
     * 是否设置了支付密码
     */
    @Override
    public void postIsSetPayPassWord() {
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<IsPassWord>>() {
            @Override
            public void onNext(HttpResult<IsPassWord> isPasswordHttpResult) {
                // Code 0 passes the IsPassWord payload through. Code 2 triggers goLogin without
                // postIsSetPayPassWordFail, so a caller waiting for success or fail receives
                // neither. Any other code shows the server's message.
                if (isPasswordHttpResult.getCode() == 0) {
                    mView.postIsSetPayPassWordSuccess(isPasswordHttpResult.getData());
                } else if (isPasswordHttpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postIsSetPayPassWordFail(isPasswordHttpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postIsSetPayPassWordFail(error);
            }
        };
        // Casting mView to Context requires the attached view to be a Context; any other view
        // makes the cast throw before the request starts.
        HttpMethods.getInstance((Context) mView).postIsSetPayPassWord(new ProgressSubscriber<HttpResult<IsPassWord>>(requestListener, (Context) mView, true));
    }
}
