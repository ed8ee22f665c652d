/*
 * Holds a page reply with a title, a background image value, one GoodPageListBean kept apart from
 * the list, and a list of that same type, so the single entry and the list items share one shape.
 * Getters return the stored references and setters replace them; nothing is copied or checked.
 */
package com.velmevan.library.bean.home;

import java.util.List;

public class NewTry {

    private String title;
    private String backgroundImage;
    private GoodPageListBean recommendGoodsDTO;
    private List<GoodPageListBean> goodsList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public GoodPageListBean getRecommendGoodsDTO() {
        return recommendGoodsDTO;
    }

    public void setRecommendGoodsDTO(GoodPageListBean recommendGoodsDTO) {
        this.recommendGoodsDTO = recommendGoodsDTO;
    }

    public List<GoodPageListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodPageListBean> goodsList) {
        this.goodsList = goodsList;
    }
}
