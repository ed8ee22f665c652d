/*
 * Mutable bean that gathers a user's summary: user number, mobile, head image URL, balance, type
 * text, an int isMessageNew value and six counts. The balance and every count are kept as strings,
 * so the bean never parses or sums them. Callers that compare or add counts must convert them
 * first and handle null for unset fields. Each accessor reads or writes only its own field.
 */
package com.velmevan.library.bean.mine;

public class UserCenter {

    private String aftersaleNum;
    /**
     * Balance text is stored as given; for example "12.50" stays a string and is never parsed
     * here.
     */
    private String balanceStr;
    private String couponNum;
    private String evaluatedNum;
    private String headImgUrl;
    /**
     * The only int field: when unset it reads 0 rather than null, unlike the string fields around
     * it.
     */
    private int isMessageNew;
    private String mobile;
    private String newNum;
    private String paymentNum;
    private String receivedNum;
    private String typeStr;
    private String userNo;

    /**
     * The userNo accessors come first although the field is declared last; accessor order has no
     * effect on behaviour.
     */
    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getAftersaleNum() {
        return aftersaleNum;
    }

    public void setAftersaleNum(String aftersaleNum) {
        this.aftersaleNum = aftersaleNum;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getEvaluatedNum() {
        return evaluatedNum;
    }

    public void setEvaluatedNum(String evaluatedNum) {
        this.evaluatedNum = evaluatedNum;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getIsMessageNew() {
        return isMessageNew;
    }

    public void setIsMessageNew(int isMessageNew) {
        this.isMessageNew = isMessageNew;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNewNum() {
        return newNum;
    }

    public void setNewNum(String newNum) {
        this.newNum = newNum;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public String getReceivedNum() {
        return receivedNum;
    }

    public void setReceivedNum(String receivedNum) {
        this.receivedNum = receivedNum;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
