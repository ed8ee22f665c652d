/*
 * MVP pair for food detail: the Persenter request takes a region id and a user id, and the View
 * gets back a FoodDetail bean or an error string.
 */
package com.velmevan.jiongjia.contract.home;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.home.FoodDetail;

/**
 * @Description: 美食详情
 */
public interface FoodDetailContract {

    interface View extends BaseContract.BaseView {

        void postFoodDetailSuccess(FoodDetail foodDetail);
        void postFoodDetailFail(String err);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 美食详情
         * @param regionId
         * @param userId
         */
        void postFoodDetail(Long regionId, Long userId);
    }
}
