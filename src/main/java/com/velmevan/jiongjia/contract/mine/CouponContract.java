/*
 * MVP pair for the user's coupons, paged by pageNum and pageSize and filtered by a status string;
 * the View receives a list of Coupon beans or an error string.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.mine.Coupon;

import java.util.List;

/**
 * @Description: 我的优惠券
 */
public interface CouponContract {

    interface View extends BaseContract.BaseView {

        void postCouponSuccess(List<Coupon> couponList);

        void postCouponFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 我的优惠券
         * @param pageNum
         * @param pageSize
         * @param status
         */
        void postCoupon(int pageNum, int pageSize, String status);
    }
}
