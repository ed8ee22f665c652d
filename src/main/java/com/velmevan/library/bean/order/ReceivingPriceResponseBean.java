/*
 * Serializable bean that carries a price breakdown as eight strings: total weight, price, basic
 * price, first weight, continuous weight, exceed, price markup and overflow price. No value is
 * parsed or combined here, and every getter returns its field as set, or null.
 */
package com.velmevan.library.bean.order;

import java.io.Serializable;

public class ReceivingPriceResponseBean implements Serializable {
    /**
     * Weights and prices are both text, so their units and number format are whatever the setter
     * was given.
     */
    private String totalWeight;
    private String price;
    private String basicPrice;
    private String firstWeight;
    private String continuousWeight;
    /**
     * exceed and overflowPrice are independent fields; nothing here derives either one from
     * totalWeight, firstWeight or continuousWeight.
     */
    private String exceed;
    private String priceMarkup;
    private String overflowPrice;

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(String basicPrice) {
        this.basicPrice = basicPrice;
    }

    public String getFirstWeight() {
        return firstWeight;
    }

    public void setFirstWeight(String firstWeight) {
        this.firstWeight = firstWeight;
    }

    public String getContinuousWeight() {
        return continuousWeight;
    }

    public void setContinuousWeight(String continuousWeight) {
        this.continuousWeight = continuousWeight;
    }

    public String getExceed() {
        return exceed;
    }

    public void setExceed(String exceed) {
        this.exceed = exceed;
    }

    public String getPriceMarkup() {
        return priceMarkup;
    }

    public void setPriceMarkup(String priceMarkup) {
        this.priceMarkup = priceMarkup;
    }

    public String getOverflowPrice() {
        return overflowPrice;
    }

    public void setOverflowPrice(String overflowPrice) {
        this.overflowPrice = overflowPrice;
    }
}
