/*
 * MVP pair for claiming a coupon by activity code, shaped the same as GetCouponContentContract;
 * success carries no data and failure an error string.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;

/**
 * @Description: 领取优惠券
 */
public interface GetCouponContract {

    interface View extends BaseContract.BaseView {

        void postGetCouponSuccess();
        void postGetCouponFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 领取优惠券
         * @param activityCode
         */
        void postGetCoupon(String activityCode);
    }
}
