/*
 * MVP pair that checks whether a payment password is set; the no-argument request returns an
 * IsPassWord bean to the View or an error string.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.mine.IsPassWord;

/**
 * @Description: 判断是否已经设置支付密码
 */
public interface IsSetPasswordContract {

    interface View extends BaseContract.BaseView {

        void postIsSetPayPassWordSuccess(IsPassWord isPassWord);

        void postIsSetPayPassWordFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 判断是否已经设置支付密码
         */
        void postIsSetPayPassWord();
    }
}
