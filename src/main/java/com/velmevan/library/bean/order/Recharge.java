/*
 * Holds one orderNo string with a plain getter and setter; it is null until set.
 */
package com.velmevan.library.bean.order;

public class Recharge {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
