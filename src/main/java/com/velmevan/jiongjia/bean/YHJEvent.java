/*
 * Event object that carries the number of coupons in use.
 */
package com.velmevan.jiongjia.bean;

/**
 * EventBus 事件：已使用优惠券数量
 */
public class YHJEvent {
    private int size;

    public YHJEvent(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
