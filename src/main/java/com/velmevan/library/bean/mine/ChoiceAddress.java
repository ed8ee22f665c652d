/*
 * Holds two lists used when choosing a place. Saved addresses each have a name, address text, an
 * int delivery flag and coordinates as text. Shops each have an int id, a name, an address, a
 * distance text and their own delivery flag. Nothing links an address to a shop, and the accessors
 * store and return references as given.
 */
package com.velmevan.library.bean.mine;

import java.util.List;

public class ChoiceAddress {

    private List<AddressListBean> addressList;
    private List<ShopListBean> shopList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public static class AddressListBean {

        private String name;
        private String address;
        /**
         * No codes are defined in this class. Home.isDelivery documents 0 as inside the area, but
         * nothing here ties the two together, and an unset value is also 0.
         */
        private int isDelivery;
        /**
         * Coordinates are Strings here and must be parsed to double before use, for example
         * Double.parseDouble("31.2"). A null or malformed value throws at that parse.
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

    public static class ShopListBean {

        /**
         * An int id, the same width as main.LocationInfo, where 0 means no shop chosen. Home holds
         * shop ids as long.
         */
        private int shopId;
        private String shopName;
        private String shopAddress;
        private String distanceStr;
        private int isDelivery;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getDistanceStr() {
            return distanceStr;
        }

        public void setDistanceStr(String distanceStr) {
            this.distanceStr = distanceStr;
        }

        public int getIsDelivery() {
            return isDelivery;
        }

        public void setIsDelivery(int isDelivery) {
            this.isDelivery = isDelivery;
        }
    }
}
