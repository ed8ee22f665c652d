/*
 * MVP pair that requests a NewTry bean for one goods id; the View gets that bean on success or an
 * error string on failure.
 */
package com.velmevan.jiongjia.contract.home;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.home.NewTry;

/**
 * @Description: 开团体验
 */
public interface NewTryContract {

    interface View extends BaseContract.BaseView {

        void postNewTrySuccess(NewTry newTry);
        void postNewTryFail(String err);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * @param goodsId
         */
        void postNewTry(Long goodsId);
    }
}
