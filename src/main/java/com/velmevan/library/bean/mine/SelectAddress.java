/*
 * Holds a chosen place with plain accessors: a name, address text, an int isDelivery code
 * defaulting to 0, and lat and lng values.
 */
package com.velmevan.library.bean.mine;

public class SelectAddress {

    private String name;
    private String address;
    private int isDelivery;
    /**
     * lat and lng are kept as Strings, so any numeric use must parse them first and handle null or
     * malformed text.
     */
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
