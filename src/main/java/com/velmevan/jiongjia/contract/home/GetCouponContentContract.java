/*
 * MVP pair for claiming a coupon by activity code; the View's success callback carries no data, so
 * only failure reports anything, as an error string.
 */
package com.velmevan.jiongjia.contract.home;

import com.velmevan.jiongjia.base.BaseContract;

/**
 * @Description: 领取优惠券
 */
public interface GetCouponContentContract {
    interface View extends BaseContract.BaseView {

        void postGetCouponSuccess();

        void postGetCouponFail(String err);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 领取优惠券
         *
         * @param activityCode
         */
        void postGetCoupon(String activityCode);
    }
}
