/*
 * Carries a single orderNo string, null until setOrderNo is called.
 */
package com.velmevan.library.bean.order;

public class CreateOrder {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
