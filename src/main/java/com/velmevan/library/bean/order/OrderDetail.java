/*
 * Holds one order's detail: identifiers and status text, time strings, a distribution type, shop
 * and ark addresses, a nested delivery address, a remark, goods lines, price and balance strings,
 * a ReceivingPriceResponseBean, and two float values, deliveryService and goodsQuality. Every
 * field has a plain getter and setter with no checks; object fields stay null and numeric fields
 * stay zero until set. Getters hand back the stored list and nested objects themselves, so changes
 * made through them alter this instance. AddressDeatilDTOBean is the only nested type.
 */
package com.velmevan.library.bean.order;

import java.util.List;

/**
 * This class does not implement Serializable, though its GoodsOrderDTOListBean items do, so an
 * object stream cannot write it as a whole.
 */
public class OrderDetail {

    private String orderNo;
    /**
     * status, statusDetailDesc and evaluationState are free-form Strings; no set of allowed values
     * is enforced here, so comparisons depend on the exact text received.
     */
    private String status;
    private String statusDetailDesc;
    private String evaluationState;
    /**
     * Times are kept as preformatted strings (createTimeDetailStr, completeTimeStr, minuteStr,
     * deliveryTimeStr); nothing here parses or orders them.
     */
    private String createTimeDetailStr;
    private String completeTimeStr;
    private String minuteStr;
    /**
     * deliveryTime and deliveryTimeStr are separate fields set independently, so setting one does
     * not update the other.
     */
    private String deliveryTime;
    private String deliveryTimeStr;
    /**
     * distributionType is an int code defaulting to 0, so an unset value cannot be told apart from
     * a real 0.
     */
    private int distributionType;
    private String shopName;
    private String shopAddress;
    /**
     * arkAddress is a plain String, while contact details come in the nested addressDeatilDTO
     * object.
     */
    private String arkAddress;
    /**
     * addressDeatilDTO is null until set, so callers reading getAddressDeatilDTO().getAddress()
     * must check for null first.
     */
    private AddressDeatilDTOBean addressDeatilDTO;
    private String remark;
    /**
     * The list is returned without copying, so adding to or removing from the result changes this
     * order's goods list.
     */
    private List<GoodsOrderDTOListBean> goodsOrderDTOList;
    /**
     * Money amounts are strings. payAmountStr is stored as given, not derived from the total,
     * delivery, coupon or balance strings, so each must be supplied.
     */
    private String totalAllPriceStr;
    private String deliveryAmountStr;
    private String receivingCoupon;
    private String couponPriceStr;
    private String payAmountStr;
    private String balanceStr;
    /**
     * receivingPriceResponse has the same type as FillOrderList.receivingPriceResponse, so a
     * change to ReceivingPriceResponseBean affects both beans.
     */
    private ReceivingPriceResponseBean receivingPriceResponse;
    /**
     * The float fields default to 0.0f, so a caller cannot tell an unset value from a real zero.
     */
    private float deliveryService;
    private float goodsQuality;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDetailDesc() {
        return statusDetailDesc;
    }

    public void setStatusDetailDesc(String statusDetailDesc) {
        this.statusDetailDesc = statusDetailDesc;
    }

    public String getEvaluationState() {
        return evaluationState;
    }

    public void setEvaluationState(String evaluationState) {
        this.evaluationState = evaluationState;
    }

    public String getCreateTimeDetailStr() {
        return createTimeDetailStr;
    }

    public void setCreateTimeDetailStr(String createTimeDetailStr) {
        this.createTimeDetailStr = createTimeDetailStr;
    }

    public String getCompleteTimeStr() {
        return completeTimeStr;
    }

    public void setCompleteTimeStr(String completeTimeStr) {
        this.completeTimeStr = completeTimeStr;
    }

    public String getMinuteStr() {
        return minuteStr;
    }

    public void setMinuteStr(String minuteStr) {
        this.minuteStr = minuteStr;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryTimeStr() {
        return deliveryTimeStr;
    }

    public void setDeliveryTimeStr(String deliveryTimeStr) {
        this.deliveryTimeStr = deliveryTimeStr;
    }

    public int getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(int distributionType) {
        this.distributionType = distributionType;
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

    public String getArkAddress() {
        return arkAddress;
    }

    public void setArkAddress(String arkAddress) {
        this.arkAddress = arkAddress;
    }

    public AddressDeatilDTOBean getAddressDeatilDTO() {
        return addressDeatilDTO;
    }

    public void setAddressDeatilDTO(AddressDeatilDTOBean addressDeatilDTO) {
        this.addressDeatilDTO = addressDeatilDTO;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<GoodsOrderDTOListBean> getGoodsOrderDTOList() {
        return goodsOrderDTOList;
    }

    public void setGoodsOrderDTOList(List<GoodsOrderDTOListBean> goodsOrderDTOList) {
        this.goodsOrderDTOList = goodsOrderDTOList;
    }

    public String getTotalAllPriceStr() {
        return totalAllPriceStr;
    }

    public void setTotalAllPriceStr(String totalAllPriceStr) {
        this.totalAllPriceStr = totalAllPriceStr;
    }

    public String getDeliveryAmountStr() {
        return deliveryAmountStr;
    }

    public void setDeliveryAmountStr(String deliveryAmountStr) {
        this.deliveryAmountStr = deliveryAmountStr;
    }

    public String getReceivingCoupon() {
        return receivingCoupon;
    }

    public void setReceivingCoupon(String receivingCoupon) {
        this.receivingCoupon = receivingCoupon;
    }

    public String getCouponPriceStr() {
        return couponPriceStr;
    }

    public void setCouponPriceStr(String couponPriceStr) {
        this.couponPriceStr = couponPriceStr;
    }

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public void setPayAmountStr(String payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public ReceivingPriceResponseBean getReceivingPriceResponse() {
        return receivingPriceResponse;
    }

    public void setReceivingPriceResponse(ReceivingPriceResponseBean receivingPriceResponse) {
        this.receivingPriceResponse = receivingPriceResponse;
    }

    public float getDeliveryService() {
        return deliveryService;
    }

    public void setDeliveryService(float deliveryService) {
        this.deliveryService = deliveryService;
    }

    public float getGoodsQuality() {
        return goodsQuality;
    }

    public void setGoodsQuality(float goodsQuality) {
        this.goodsQuality = goodsQuality;
    }

    /**
     * AddressDeatilDTOBean is static, so it can be created without an enclosing OrderDetail. It is
     * not Serializable and holds only three Strings.
     */
    public static class AddressDeatilDTOBean {

        private String contactName;
        private String contactMobile;
        private String address;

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
    }
}
