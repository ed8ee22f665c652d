/*
 * MVP pair that fetches a member code with no arguments, returning a Meber bean to the View or an
 * error string on failure.
 */
package com.velmevan.jiongjia.contract.home;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.home.Meber;

/**
 * @Description: 会员码
 */
public interface MembershipCodeContract {

    interface View extends BaseContract.BaseView {

        void postUserNoSuccess(Meber meber);
        void postUserNoFail(String err);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 会员码
         */
        void postUserNo();
    }
}
