/*
 * Describes one refund item, with Serializable support: id, name, image URL, price string, and a
 * refund status held as two Strings, refundStatus and refundStatusStr.
 */
package com.velmevan.library.bean.order;

import java.io.Serializable;

public class ApplyRefund implements Serializable {

    /**
     * id is a boxed Long with a getter but no setter, so it stays null unless filled by reflection
     * or by reading a serialized instance. Unboxing it to long while it is null throws
     * NullPointerException.
     */
    private Long id;
    private String name;
    private String imageUrl;
    private String priceStr;
    private String refundStatus;
    private String refundStatusStr;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundStatusStr() {
        return refundStatusStr;
    }

    public void setRefundStatusStr(String refundStatusStr) {
        this.refundStatusStr = refundStatusStr;
    }
}
