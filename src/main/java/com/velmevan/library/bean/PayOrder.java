/*
 * Serializable generic order holder: a body of caller-chosen type T plus preformatted strings for
 * amount, order number, pay type and time. Amount and time stay as text, so nothing here parses
 * them or does arithmetic on them.
 */
package com.velmevan.library.bean;

import java.io.Serializable;

public class PayOrder<T> implements Serializable {

    /**
     * Serializing a PayOrder also serializes this field, so the value stored here must itself be
     * serializable.
     */
    private T body;
    private String orderAmountStr;
    private String orderNo;
    private String payTypeStr;
    private String timeStr;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * Empty nested class with no fields or methods.
     */
    public static class BodyBean {
    }
}
