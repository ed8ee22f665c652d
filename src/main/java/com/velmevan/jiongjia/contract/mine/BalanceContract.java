/*
 * MVP pair for the balance screen: the no-argument request yields a Balance bean on the View, or
 * an error string on failure.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.mine.Balance;

/**
 * @Description: 我的余额
 */
public interface BalanceContract {

    interface View extends BaseContract.BaseView {

        void postBalanceSuccess(Balance balance);

        void postBalanceFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 我的余额
         */
        void postBalance();
    }
}
