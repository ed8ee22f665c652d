/*
 * MVP pair for opening a group by goods id; the View receives an OpeningParty bean on success or
 * an error string on failure.
 */
package com.velmevan.jiongjia.contract.home;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.home.OpeningParty;

public interface PracticeContract {

    interface View extends BaseContract.BaseView {

        void postOpenPartySuccess(OpeningParty openingParty);
        void postOpenPartyFail(String err);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 标题:开团体验
         * @param goodsId
         */
        void postOpenParty(Long goodsId);
    }
}
