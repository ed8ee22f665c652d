/*
 * Carries one EventBus message from an order flow. A sender fills only the fields for its kind of
 * event: payment result, pay-password check, coupon choice or delivery address. The rest keep
 * their defaults of false, null or 0. Nothing in the object records which kind it is, so a
 * receiver must read only the fields that match the event it expects.
 */
package com.velmevan.jiongjia.ui.mine.bean;

/**
 * EventBus 事件：支付结果、支付密码校验结果、优惠券选择、收货地址选择
 */
public class EventbusOrder {
    /** 微信支付结束 */
    private boolean finishTrue;
    /** 不为空表示支付失败 */
    private String message;
    /** 支付密码：1 正确，0 错误，2 关闭 */
    private String type;
    /** 商品优惠券，"0" 表示不使用 */
    private String couponId;
    /** 运费券，"0" 表示不使用 */
    private String yunId;
    /**
     * This field and the ones after it describe the selected delivery address; this class does not
     * interpret their numeric codes.
     */
    private String addressId;
    private int labelType;
    private int isDefault;
    private String contactMobile;
    private String contactName;
    private int contactSex;
    private String houseNumber;
    private String address;

    public boolean isFinishTrue() {
        return finishTrue;
    }

    public void setFinishTrue(boolean finishTrue) {
        this.finishTrue = finishTrue;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * type is a String code, so compare it with equals, as in "1".equals(getType()), never with
     * ==; it is null when the sender did not set it.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The "0" meaning no coupon is also a String, so test it with equals; a null value means the
     * sender never set the field.
     */
    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getYunId() {
        return yunId;
    }

    public void setYunId(String yunId) {
        this.yunId = yunId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getContactSex() {
        return contactSex;
    }

    public void setContactSex(int contactSex) {
        this.contactSex = contactSex;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
