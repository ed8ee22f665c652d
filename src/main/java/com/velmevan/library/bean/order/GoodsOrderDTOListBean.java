/*
 * Describes one goods line of an order: id, int type code, name, image URL, price text, quantity
 * text, total price text and an evaluation string. It is Serializable, so OrderDetail's goods-list
 * items can be written to an object stream even though OrderDetail itself cannot.
 */
package com.velmevan.library.bean.order;

import java.io.Serializable;

public class GoodsOrderDTOListBean implements Serializable {

    private long id;
    private int type;
    private String name;
    private String imageUrl;
    private String priceStr;
    /**
     * num is a String, not an int, so quantity math needs parsing. Nothing here derives
     * totalPriceStr from priceStr and num; each value is stored as given.
     */
    private String num;
    private String totalPriceStr;
    private String evaluationInformation;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotalPriceStr() {
        return totalPriceStr;
    }

    public void setTotalPriceStr(String totalPriceStr) {
        this.totalPriceStr = totalPriceStr;
    }

    public String getEvaluationInformation() {
        return evaluationInformation;
    }

    public void setEvaluationInformation(String evaluationInformation) {
        this.evaluationInformation = evaluationInformation;
    }
}
