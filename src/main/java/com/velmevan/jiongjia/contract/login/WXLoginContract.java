package com.velmevan.jiongjia.contract.login;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.login.AccessToken;
import com.velmevan.library.bean.login.Login;
import com.velmevan.library.bean.mine.UserInfo;

/**
 * @Description: 微信登录
 */
public interface WXLoginContract {

    interface View extends BaseContract.BaseView {

        void getAccess_tokenSuccess(AccessToken accessToken);

        void getAccess_tokenFail(String err);

        void getUserinfoSuccess(UserInfo userInfo);

        void getUserinfoFail(String err);

        void postLoginByWXSuccess(Login login);

        void postLoginByWXFail(String err);
    }

    /**
     * Steps follow WeChat OAuth order: access_token first, then getUserinfo with that token and
     * open id, then postLoginByWX with the unionId, openId, sex and nickname returned.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        /**
         * 获取access_token
         * @param wxLoginsAppId
         * @param wxLoginsAppSecret
         * @param code
         * @param grantType
         */
        void getAccess_token(String wxLoginsAppId, String wxLoginsAppSecret, String code, String grantType);

        /**
         * 拉取用户信息(需scope为 snsapi_userinfo)
         * @param accessToken
         * @param openId
         */
        void getUserinfo(String accessToken, String openId);

        /**
         * 微信登录
         * @param unionId
         * @param openId
         * @param sex
         * @param nickName
         */
        void postLoginByWX(String unionId, String openId, int sex, String nickName);
    }
}
