/*
 * Holds profile fields with plain getters and setters and no validation: a head image URL string,
 * nick name, a birthday string and an int userSex code.
 */
package com.velmevan.library.bean.mine;

public class UserDataBean {

    private String headImgUrl;
    private String nickName;
    /**
     * The birthday is a String, not a date type, so parsing and format checks fall to the caller.
     */
    private String birthdayStr;
    private int userSex;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }
}
