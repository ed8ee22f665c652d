/*
 * MVP pair for the food index page: the Presenter sends a region id with a page number and page
 * size, and the View gets a FoodIndex bean or an error string.
 */
package com.velmevan.jiongjia.contract.jiongjia;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.jiongjia.FoodIndex;

public interface JiongJiaContract {

    interface View extends BaseContract.BaseView {

        void postFoodIndexSuccess(FoodIndex foodIndex);

        void postFoodIndexFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 窘家的美食首页信息
         *
         * @param regionId
         * @param pageNum
         * @param pageSize
         */
        void postFoodIndex(Long regionId, int pageNum, int pageSize);
    }
}
