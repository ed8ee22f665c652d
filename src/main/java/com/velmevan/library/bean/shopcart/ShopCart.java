/*
 * Models a cart with three lists, each returned as the stored reference: shoppingCartList,
 * failureShoppingCartList and a coupon list. Both item lists use ShoppingCartListBean, which
 * FillOrderList also uses for its goods, so changes to it reach both. All item fields are Strings,
 * so prices and quantities need parsing before any math.
 */
package com.velmevan.library.bean.shopcart;

import com.velmevan.library.bean.mine.Coupon;

import java.util.List;

public class ShopCart {

    private List<ShoppingCartListBean> shoppingCartList;
    /**
     * failureShoppingCartList has the same element type as shoppingCartList. The two lists are
     * independent, and moving an item between them is up to the caller.
     */
    private List<ShoppingCartListBean> failureShoppingCartList;
    private List<Coupon> couponDTOList;

    public List<ShoppingCartListBean> getShoppingCartList() {
        return shoppingCartList;
    }

    public void setShoppingCartList(List<ShoppingCartListBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    public List<ShoppingCartListBean> getFailureShoppingCartList() {
        return failureShoppingCartList;
    }

    public void setFailureShoppingCartList(List<ShoppingCartListBean> failureShoppingCartList) {
        this.failureShoppingCartList = failureShoppingCartList;
    }

    public List<Coupon> getCouponDTOList() {
        return couponDTOList;
    }

    public void setCouponDTOList(List<Coupon> couponDTOList) {
        this.couponDTOList = couponDTOList;
    }

    /**
     * ShoppingCartListBean is static, so its instances exist without an enclosing ShopCart and can
     * sit in FillOrderList's goods list on their own.
     */
    public static class ShoppingCartListBean {

        /**
         * Even id is a String here, unlike the long ids in other beans, so compare ids with
         * equals, not ==.
         */
        private String id;
        private String goodType;
        private String goodsName;
        private String goodsDesc;
        private String goodsImg;
        /**
         * price, originPrice and num are text, so multiplying price by num needs parsing and
         * handling of null or malformed values.
         */
        private String price;
        private String originPrice;
        private String unitType;
        private String num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodType() {
            return goodType;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
