/*
 * MVP pair for the user profile: one request fetches a UserDataBean, and another uploads a File
 * together with a nickname, an avatar string and a sex code.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.mine.UserDataBean;

import java.io.File;

/**
 * @Description: 获取用户详细信息
 */
public interface PersonInfoContract {

    interface View extends BaseContract.BaseView {

        void postUserDataSuccess(UserDataBean userData);

        void postUserDataFail(String err);

        void postuploadUserDataSuccess();

        void postuploadUserDataFail(String err);
    }

    /**
     * postuploadUserData takes both a File and an avatar string, and its success callback returns
     * no updated data.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 用户信息
         */
        void postUserData();

        /**
         * 用户信息详情
         * @param file
         * @param userNick
         * @param avatar
         * @param userSex
         */
        void postuploadUserData(File file, String userNick,String avatar, int userSex);
    }
}
