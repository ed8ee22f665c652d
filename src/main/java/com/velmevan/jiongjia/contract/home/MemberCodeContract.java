/*
 * MVP pair for the member code screen; the Persenter request takes no arguments and the View
 * receives a QuerySysMember bean or an error string.
 */
package com.velmevan.jiongjia.contract.home;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.home.QuerySysMember;

/**
 * @Description: 会员码
 */
public interface MemberCodeContract {

    interface View extends BaseContract.BaseView {

        void postQuerySysMemberSuccess(QuerySysMember querySysMember);

        void postQuerySysMemberFail(String err);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 标题:会员码
         */
        void postQuerySysMember();
    }
}
