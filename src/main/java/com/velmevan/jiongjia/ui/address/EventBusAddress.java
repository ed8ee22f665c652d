/*
 * Carries one picked place between screens over EventBus: a display address plus latitude and
 * longitude, all held as strings with plain getters and setters.
 */
package com.velmevan.jiongjia.ui.address;

/**
 * EventBus 事件：地图或搜索选中的地址
 */
public class EventBusAddress {
    private String address;
    private String lat;
    private String lon;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
