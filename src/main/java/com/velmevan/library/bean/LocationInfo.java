/*
 * Mutable bean that pairs an integer adCode with a location name; unset, they read 0 and null.
 */
package com.velmevan.library.bean;

public class LocationInfo {

    private int adCode;
    private String locationName;

    public int getAdCode() {
        return adCode;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
