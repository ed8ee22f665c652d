/*
 * Mutable bean that describes a page. It holds a background image, title, instruction and rules
 * text, three buttons, one recommended GoodPageListBean and a list of GoodPageListBean. Each field
 * is read and written only through its matching getter and setter, and nothing is checked or
 * derived. Unset ints read 0 and unset references read null. Callers fill it field by field and
 * read it back in any order.
 */
package com.velmevan.library.bean.home;

import java.util.List;

public class OpeningParty {

    private String backgroundImage;
    /**
     * Each button uses three fields, an int id, a title and a URL, with the prefixes btnOne,
     * btnSecond and btnThird. Changing one button means touching all three of its fields.
     */
    private int btnOneId;
    private String btnOneTitle;
    private String btnOneUrl;
    private int btnSecondId;
    private String btnSecondTitle;
    private String btnSecondUrl;
    private int btnThirdId;
    private String btnThirdTitle;
    private String btnThirdUrl;
    private String instruction;
    /**
     * Held apart from goodsList; nothing here keeps this item in or out of that list.
     */
    private GoodPageListBean recommendGoodsDTO;
    private String rules;
    private String title;
    /**
     * The getter returns the stored reference itself, so changes made through the returned list
     * show up in this object.
     */
    private List<GoodPageListBean> goodsList;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getBtnOneId() {
        return btnOneId;
    }

    public void setBtnOneId(int btnOneId) {
        this.btnOneId = btnOneId;
    }

    public String getBtnOneTitle() {
        return btnOneTitle;
    }

    public void setBtnOneTitle(String btnOneTitle) {
        this.btnOneTitle = btnOneTitle;
    }

    public String getBtnOneUrl() {
        return btnOneUrl;
    }

    public void setBtnOneUrl(String btnOneUrl) {
        this.btnOneUrl = btnOneUrl;
    }

    public int getBtnSecondId() {
        return btnSecondId;
    }

    public void setBtnSecondId(int btnSecondId) {
        this.btnSecondId = btnSecondId;
    }

    public String getBtnSecondTitle() {
        return btnSecondTitle;
    }

    public void setBtnSecondTitle(String btnSecondTitle) {
        this.btnSecondTitle = btnSecondTitle;
    }

    public String getBtnSecondUrl() {
        return btnSecondUrl;
    }

    public void setBtnSecondUrl(String btnSecondUrl) {
        this.btnSecondUrl = btnSecondUrl;
    }

    public int getBtnThirdId() {
        return btnThirdId;
    }

    public void setBtnThirdId(int btnThirdId) {
        this.btnThirdId = btnThirdId;
    }

    public String getBtnThirdTitle() {
        return btnThirdTitle;
    }

    public void setBtnThirdTitle(String btnThirdTitle) {
        this.btnThirdTitle = btnThirdTitle;
    }

    public String getBtnThirdUrl() {
        return btnThirdUrl;
    }

    public void setBtnThirdUrl(String btnThirdUrl) {
        this.btnThirdUrl = btnThirdUrl;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    /**
     * Returns null when no recommended item was set, so callers must check before reading its
     * fields.
     */
    public GoodPageListBean getRecommendGoodsDTO() {
        return recommendGoodsDTO;
    }

    public void setRecommendGoodsDTO(GoodPageListBean recommendGoodsDTO) {
        this.recommendGoodsDTO = recommendGoodsDTO;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * May return null when unset, as distinct from an empty list.
     */
    public List<GoodPageListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodPageListBean> goodsList) {
        this.goodsList = goodsList;
    }

}
