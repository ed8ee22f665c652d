/*
 * Holds a shop's name, address and image text, plus a food list. The food entries use the home
 * package's GoodPageListBean, the same type that NewTry uses for its goods list, so food and goods
 * entries share one shape. Accessors store and return references without copying.
 */
package com.velmevan.library.bean.jiongjia;

import com.velmevan.library.bean.home.GoodPageListBean;

import java.util.List;

public class FoodIndex {

    private String shopName;
    private String shopAddress;
    private String shopImgUrl;
    private List<GoodPageListBean> foodList;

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

    public String getShopImgUrl() {
        return shopImgUrl;
    }

    public void setShopImgUrl(String shopImgUrl) {
        this.shopImgUrl = shopImgUrl;
    }

    public List<GoodPageListBean> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<GoodPageListBean> foodList) {
        this.foodList = foodList;
    }
}
