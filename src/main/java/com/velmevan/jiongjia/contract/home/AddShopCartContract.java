package com.velmevan.jiongjia.contract.home;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.shopcart.AddShopCart;

/**
 * @Description: 加入购物车
 */
public interface AddShopCartContract {

    interface View extends BaseContract.BaseView {

        void postAddShopCartSuccess(AddShopCart addShopCart);
        void postAddShopCartFail(String err);
    }

    /**
     * goodsType is a String although its documented values are 1 and 2, so pass "1" or "2";
     * goodsId and num are boxed Longs.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         *加入购物车
         * @param goodsId
         * @param goodsType 商品类型 1京加商品 2普通商品
         * @param num
         * @param specJson
         */
        void postAddShopCart(Long goodsId, String goodsType, Long num, String specJson);
    }
}
