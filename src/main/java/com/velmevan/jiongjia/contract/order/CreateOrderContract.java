/*
 * Declares five presenter requests for creating orders and paying for them, each answered by its
 * own success and failure callback on the view. Order creation and recharge return CreateOrder and
 * Recharge beans. The three payment requests take only a subject and body and return PayOrder
 * results typed by channel: AliPay, WeChat, or untyped for balance. Each failure callback takes a
 * message string.
 */
package com.velmevan.jiongjia.contract.order;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.PayOrder;
import com.velmevan.library.bean.order.AliPay;
import com.velmevan.library.bean.order.CreateOrder;
import com.velmevan.library.bean.order.Recharge;
import com.velmevan.library.bean.order.WeChat;

import net.sf.json.JSONArray;

public interface CreateOrderContract {

    interface View extends BaseContract.BaseView {
        void postCreateOrderSuccess(CreateOrder createOrder);

        void postCreateOrderFail(String msg);

        void postRechargeSuccess(Recharge list);

        void postRechargeFail(String msg);

        void postPayOrderAlipaySuccess(PayOrder<AliPay> aliPay);

        void postPayOrderAlipayFail(String msg);

        void postPayOrderWXSuccess(PayOrder<WeChat> weChat);

        void postPayOrderWXFail(String msg);

        void postPayOrderBalanceSuccess(PayOrder payOrderBalance);

        void postPayOrderBalanceFail(String msg);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Takes the cart, address, coupon and paging values plus token1 to token5, with token3 as
         * a JSON array; postRecharge repeats the first nine parameters without token3 to token5.
         */
        void postCreateOrder(String token, String cartIds, String addressId, Long couponId, String title, Long currentPage, String imageUrl
                , String token1, String token2, JSONArray token3, String token4, String token5);//购物车创建订单

        void postRecharge(String token, String cartIds, String addressId, Long couponId, String title, Long currentPage, String imageUrl
                , String token1, String token2);//充值创建订单


        void postPayOrderAlipay(String subject, String body);//支付宝下单

        void postPayOrderWX(String subject, String body);//微信下单

        void postPayOrderBalance(String subject, String body);//余额支付
    }
}
