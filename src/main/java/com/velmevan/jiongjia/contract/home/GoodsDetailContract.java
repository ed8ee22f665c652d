/*
 * MVP pair for goods detail: the Persenter asks by goods id and shop id, and the View receives a
 * GoodsDetail bean on success or an error string on failure.
 */
package com.velmevan.jiongjia.contract.home;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.home.GoodsDetail;

/**
 * @Description: 商品详情
 */
public interface GoodsDetailContract {

    interface View extends BaseContract.BaseView {

        void postGoodsDetailSuccess(GoodsDetail goodsDetail);
        void postGoodsDetailFail(String err);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 商品详情
         *
         * @param goodsId
         * @param shopId
         */
        void postGoodsDetail(Long goodsId, Long shopId);
    }
}
