/*
 * Wraps three login-related requests: getAccess_token exchanges a code for an AccessToken,
 * getUserinfo fetches a UserInfo for an access token and openid, and postLoginByWX logs in against
 * the app's own server. The presenter keeps no fields, so any token or openid needed by a later
 * call must be carried by the view from an earlier success callback. Each method reports through
 * its own success and failure pair on the view, and casts the view to Context to build the
 * request.
 */
package com.velmevan.jiongjia.presenter.login;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.login.WXLoginContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.login.AccessToken;
import com.velmevan.library.bean.login.Login;
import com.velmevan.library.bean.mine.UserInfo;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.LogUtils;

public class WXLoginPersenter extends RxPresenter<WXLoginContract.View> implements WXLoginContract.Presenter<WXLoginContract.View> {

    @Override
    public void postLoginByWX(String appid, String secret, int grantType,String code) {
        //订阅者和回调方法
        ISubscriberOnNextListener<HttpResult<Login>> postLoginByWXSubscriberOnNext = new ISubscriberOnNextListener<HttpResult<Login>>() {
            @Override
            public void onNext(HttpResult<Login> data) {
                // postLoginByWX has no code-2 branch; every non-zero code is a failure carrying
                // the server message.
                if (data.getCode() == 0) {//成功返回
                    mView.postLoginByWXSuccess(data.getData());
                } else {
                    mView.postLoginByWXFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postLoginByWXFail(message);
            }
        };
        //并将这些参数穿件到HttpMethods全局调用方法里面
        HttpMethods.getInstance((Context)mView)
                .postLoginByWX(new ProgressSubscriber(postLoginByWXSubscriberOnNext, (Context) mView,true),appid,
                        secret,grantType,code);
    }

    @Override
    public void getAccess_token(String appid, String secret, String code, String grant_type) {
        LogUtils.i("-getAccess_token----------");
        ISubscriberOnNextListener<AccessToken> accessTokenSubscriberOnNext = new ISubscriberOnNextListener<AccessToken>() {
            @Override
            public void onNext(AccessToken data) {
                // The token reply is a bare AccessToken, not an HttpResult, so success is judged
                // only by a non-null access token; a reply without one gets a fixed login-failure
                // string instead of a server message.
                if (null!=data.getAccess_token()) {//成功返回
                    mView.getAccess_tokenSuccess(data);
                } else {
                    mView.getAccess_tokenFail("登录失败");
                }
            }

            @Override
            public void onError(String message) {
                mView.getAccess_tokenFail(message);
            }
        };
        HttpMethods.getInstance((Context)mView)
                .getAccess_token(new ProgressSubscriber(accessTokenSubscriberOnNext, (Context) mView,true),appid,
                        secret,code,grant_type);
    }

    @Override
    public void getUserinfo(String access_token, String openid) {
        ISubscriberOnNextListener<UserInfo> userInfoSubscriberOnNext = new ISubscriberOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo data) {
                // Likewise, a UserInfo counts as valid only when its nickname is non-null; an
                // otherwise complete reply with a null nickname is reported as a login failure
                // with the same fixed string.
                if (null!=data.getNickname()) {//成功返回
                    mView.getUserinfoSuccess(data);
                } else {
                    mView.getUserinfoFail("登录失败");
                }
            }

            @Override
            public void onError(String message) {
                mView.getUserinfoFail(message);
            }
        };
        HttpMethods.getInstance((Context)mView)
                .getUserinfo(new ProgressSubscriber(userInfoSubscriberOnNext, (Context) mView,true),access_token,
                        openid);
    }

}
