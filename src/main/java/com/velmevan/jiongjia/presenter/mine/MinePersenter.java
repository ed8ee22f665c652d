/*
 * Loads the user-centre profile for a view that is a fragment and routes the reply by its code.
 * The listener passes the UserCenter data to the view on code 0 and calls goLogin on code 2.
 * Otherwise it reports the server's message or the transport error. The request goes through
 * HttpMethods, wrapped in a ProgressSubscriber.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.support.v4.app.Fragment;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.MineContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.mine.UserCenter;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class MinePersenter extends RxPresenter<MineContract.View> implements MineContract.Presenter<MineContract.View> {
    /*
    个人中心_查询用户信息
     */
    @Override
    public void postUserCenter() {
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<UserCenter>>() {
            @Override
            public void onNext(HttpResult<UserCenter> httpResult) {
                // Only code 0 delivers data. Code 2 calls goLogin and skips postUserCenterFail, so
                // the view must handle that path separately.
                if (httpResult.getCode() == 0) {
                    mView.postUserCenterSuccess(httpResult.getData());
                } else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postUserCenterFail(httpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postUserCenterFail(error);
            }
        };
        // The view must be a support Fragment. Its getContext() is called twice and supplies the
        // Context for both HttpMethods and the subscriber.
        HttpMethods.getInstance(((Fragment)mView).getContext()).postUserCenter(new ProgressSubscriber<HttpResult<UserCenter>>(requestListener, ((Fragment)mView).getContext(), true));
    }
}
