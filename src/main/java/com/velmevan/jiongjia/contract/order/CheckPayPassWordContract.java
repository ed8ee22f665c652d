/*
 * A presenter call submits a pay password string, and the view hears back through a success
 * callback with no data or a failure callback carrying a message.
 */
package com.velmevan.jiongjia.contract.order;

import com.velmevan.jiongjia.base.BaseContract;

public interface CheckPayPassWordContract {

    interface View extends BaseContract.BaseView {
        void postCheckPayPassWordSuccess();

        void postCheckPayPassWordFail(String msg);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postCheckPayPassWord(String payPassWord);

    }
}
