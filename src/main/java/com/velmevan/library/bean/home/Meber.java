/*
 * Holds one member's profile as four Strings: a user number, an avatar URL, a mobile number and a
 * type text. Each has a plain getter and setter and stays null until set.
 */
package com.velmevan.library.bean.home;

public class Meber {

    private String userNo;
    private String headImgUrl;
    private String mobile;
    private String typeStr;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
