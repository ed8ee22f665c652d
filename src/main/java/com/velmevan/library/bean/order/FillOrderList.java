/*
 * Groups one order form's data in one object: addresses, shop name, address and doBuisnessTime
 * text, cart goods, coupons, price strings, receiving times, a ReceivingPriceResponseBean and a
 * list of ark entries. The goods list reuses ShopCart.ShoppingCartListBean, so any change to that
 * nested class changes this shape too. Every getter returns the stored list or object itself, not
 * a copy, so mutating a returned list or item changes this bean. Nested static classes model one
 * address row, one name/vlaue pair and one ark entry.
 */
package com.velmevan.library.bean.order;

import com.velmevan.library.bean.mine.Coupon;
import com.velmevan.library.bean.shopcart.ShopCart;

import java.io.Serializable;
import java.util.List;

/**
 * This class does not implement Serializable, unlike its ArkDTOListBean items, so a Java object
 * stream cannot write it as a whole.
 */
public class FillOrderList {

    private List<AddressListBean> addressList;
    private String shopName;
    private String shopAddress;
    private String doBuisnessTime;
    private List<ShopCart.ShoppingCartListBean> goodsList;
    private List<Coupon> couponDTOList;
    /**
     * All money amounts here are Strings. Nothing in this class computes or cross-checks them, so
     * callers must parse them before any arithmetic.
     */
    private String balanceStr;
    private String goodsPrice;
    private String couponPrice;
    private String receivingCoupon;
    private String totalPrice;
    private String exceptReceivingTime;
    /**
     * This is a plain list of time strings; a null list and an empty list are different states a
     * caller must tell apart.
     */
    private List<String> receivingTimeList;
    private ReceivingPriceResponseBean receivingPriceResponse;
    /**
     * The only accessor is getArkDTOList, with no setter, so this list stays null unless set by
     * reflection.
     */
    private List<ArkDTOListBean> arkDTOList;

    /**
     * Returns the live list, so toggling an item's checked flag through it changes this bean's
     * state.
     */
    public List<ArkDTOListBean> getArkDTOList() {
        return arkDTOList;
    }

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getDoBuisnessTime() {
        return doBuisnessTime;
    }

    public void setDoBuisnessTime(String doBuisnessTime) {
        this.doBuisnessTime = doBuisnessTime;
    }

    public List<ShopCart.ShoppingCartListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShopCart.ShoppingCartListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<Coupon> getCouponDTOList() {
        return couponDTOList;
    }

    public void setCouponDTOList(List<Coupon> couponDTOList) {
        this.couponDTOList = couponDTOList;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getReceivingCoupon() {
        return receivingCoupon;
    }

    public void setReceivingCoupon(String receivingCoupon) {
        this.receivingCoupon = receivingCoupon;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getExceptReceivingTime() {
        return exceptReceivingTime;
    }

    public void setExceptReceivingTime(String exceptReceivingTime) {
        this.exceptReceivingTime = exceptReceivingTime;
    }

    public List<String> getReceivingTimeList() {
        return receivingTimeList;
    }

    public void setReceivingTimeList(List<String> receivingTimeList) {
        this.receivingTimeList = receivingTimeList;
    }

    public ReceivingPriceResponseBean getReceivingPriceResponse() {
        return receivingPriceResponse;
    }

    public void setReceivingPriceResponse(ReceivingPriceResponseBean receivingPriceResponse) {
        this.receivingPriceResponse = receivingPriceResponse;
    }

    /**
     * One address row; unlike MyAddress, its isDefault and isSupport flags are Strings and
     * labelType is a boxed Integer.
     */
    public static class AddressListBean {

        private long id;
        private String contactName;
        private String contactMobile;
        private String address;
        /**
         * labelType is boxed, so it can be null; assigning getLabelType() to an int while it is
         * null throws NullPointerException.
         */
        private Integer labelType;
        /**
         * isDefault and isSupport are text, so callers compare strings rather than numbers or
         * booleans.
         */
        private String isDefault;
        private String isSupport;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Integer getLabelType() {
            return labelType;
        }

        public void setLabelType(Integer labelType) {
            this.labelType = labelType;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(String isSupport) {
            this.isSupport = isSupport;
        }
    }

    /**
     * Pairs a name with a value stored in a field spelled vlaue. Its accessors carry the same
     * spelling (getVlaue, setVlaue), so renaming the field means renaming both.
     */
    public static class DeliveryTimeListBean {

        private String name;
        private String vlaue;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVlaue() {
            return vlaue;
        }

        public void setVlaue(String vlaue) {
            this.vlaue = vlaue;
        }
    }

    /**
     * This class implements Serializable on its own, so a single ark entry can be written to an
     * object stream even though the enclosing class cannot.
     */
    public static class ArkDTOListBean implements Serializable {

        private long id;
        private String name;
        /**
         * checked starts false. setChecked changes it in place, and since the list getter returns
         * no copy, every holder of the list sees the change.
         */
        private boolean checked;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
