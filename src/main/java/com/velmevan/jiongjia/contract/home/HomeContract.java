/*
 * MVP pair for the home page with three separate requests, each with its own success and failure
 * callback on the View: the page index, a paged food list and a paged recommend list.
 */
package com.velmevan.jiongjia.contract.home;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.POTAResult;
import com.velmevan.library.bean.home.Home;

public interface HomeContract {

    interface View extends BaseContract.BaseView {

        void postHomeIndexSuccess(Home home);
        void postHomeIndexFail(String err);

        void postFoodListSuccess(POTAResult potaResult);
        void postFoodListFail(String err);

        void postRecommendListSuccess(Home.GoodsRecommendBean recommend);
        void postRecommendListFail(String err);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 首页信息
         * @param lat
         * @param lng
         * @param cityId
         * @param areaId
         * @param name
         */
        void postHomeIndex(String lat, String lng, String city, Long shopId, String deviceToken);

        void postFoodList(int currentPage, int pageSize, Long shopId);

        /**
         * The recommend list reports back a Home.GoodsRecommendBean, a type nested in the Home
         * bean that the index request returns.
         */
        void postRecommendList(int currentPage, int pageSize, Long shopId);
    }
}
