/*
 * Holds one coupon: a long id and a separate String user coupon id, a name, an int type, and a
 * status, amount, threshold, message and end time all kept as text. It is Serializable and every
 * field is a primitive or a String, so a whole Coupon serializes as is. GoodsDetail carries a list
 * of these.
 */
package com.velmevan.library.bean.mine;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes copies serialized earlier unreadable.
 */
public class Coupon implements Serializable {

    private long id;
    private String userCouponID;
    private String name;
    private int type;
    private String status;
    private String amountStr;
    private String thresholdAmountStr;
    private String messageStr;
    private String endTimeStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserCouponID() {
        return userCouponID;
    }

    public void setUserCouponID(String userCouponID) {
        this.userCouponID = userCouponID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public String getThresholdAmountStr() {
        return thresholdAmountStr;
    }

    public void setThresholdAmountStr(String thresholdAmountStr) {
        this.thresholdAmountStr = thresholdAmountStr;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }
}
