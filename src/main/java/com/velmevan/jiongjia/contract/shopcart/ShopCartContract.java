/*
 * Handles the shopping cart: a paged cart fetch per shop, a single add or reduce call keyed by
 * shop, cart id and sku, and deletion by a shop id string. The fetch returns a ShopCart, while the
 * add and delete callbacks each return an AddShopCart bean on success.
 */
package com.velmevan.jiongjia.contract.shopcart;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.bean.shopcart.ShopCart;

public interface ShopCartContract {

    interface View extends BaseContract.BaseView {
        void postShopCartSuccess(ShopCart shopCart);

        void postShopCartFail(String msg);

        void postAddShopCartSuccess(AddShopCart addShopCart);

        void postAddShopCartFail(String msg);

        void postDeleteSuccess(AddShopCart addShopCart);

        void postDeleteFail(String addShopCart);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postShopCart(Long shopId, int pageIndex, int pageSize);

        void postAddShopCart(Long shopId, String shopCartId, Long skuId, String token);//添加 / 减少购物车

        void postDeleteShopCart(String shopId, String token);//删除购物车商品
    }
}
