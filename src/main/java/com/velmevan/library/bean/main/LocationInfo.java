package com.velmevan.library.bean.main;

/**
 * EventBus event: the place chosen on the address page. Not the same class as bean.LocationInfo.
 */
public class LocationInfo {

    /**
     * 0 = no shop chosen; lat and lon are used then.
     */
    private int shopId;
    private String locationName;
    private double lat;
    private double lon;
    private String city;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
