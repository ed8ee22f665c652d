/*
 * Describes one goods entry in a paged list and implements Serializable, so an entry can be passed
 * on through Java serialization. It carries id and type as ints, display text such as name,
 * advertise and unitStr, and the price data as Strings: current, original and new-user prices plus
 * an activity type and value. The ints read 0 and the Strings null until set.
 */
package com.velmevan.library.bean.home;

import java.io.Serializable;

public class GoodPageListBean implements Serializable {

    /**
     * A primitive int, so an unset id reads 0 and cannot be told apart from a real id of 0.
     */
    private int id;
    /**
     * 0 = goods in the canteen, POTA, practice and new-product lists; 1 = goods in search results.
     */
    private int type;
    private String name;
    /**
     * Free promotional text shown as received.
     */
    private String advertise;
    /**
     * A plain image URL.
     */
    private String imageUrl;
    /**
     * Prices are decimal Strings, parsed before display.
     */
    private String priceStr;
    /**
     * Same text form as priceStr. Parse both before comparing, since string order differs from
     * number order: "9.9" sorts after "10.0".
     */
    private String originalPriceStr;
    /**
     * "-1" = no new-user price; read whenever isNewUser is 100.
     */
    private String newuserPrice;
    /**
     * 100 = new user.
     */
    private int isNewUser;
    /**
     * "1" = discount, "2" = flash sale, null = none.
     */
    private String activityType;
    /**
     * A String whose meaning depends on activityType. This class only stores it as text.
     */
    private String activityValue;
    /**
     * Comma-separated labels; "" = none.
     */
    private String label;
    /**
     * Unit text shown next to the price, kept exactly as received.
     */
    private String unitStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdvertise() {
        return advertise;
    }

    public void setAdvertise(String advertise) {
        this.advertise = advertise;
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

    public String getOriginalPriceStr() {
        return originalPriceStr;
    }

    public void setOriginalPriceStr(String originalPriceStr) {
        this.originalPriceStr = originalPriceStr;
    }

    public String getNewuserPrice() {
        return newuserPrice;
    }

    public void setNewuserPrice(String newuserPrice) {
        this.newuserPrice = newuserPrice;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityValue() {
        return activityValue;
    }

    public void setActivityValue(String activityValue) {
        this.activityValue = activityValue;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUnitStr() {
        return unitStr;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }
}
