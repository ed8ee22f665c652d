/*
 * Holds an openid, a nickname, an int sex code and a head image URL string, each with a plain
 * getter and setter.
 */
package com.velmevan.library.bean.mine;

public class UserInfo {

    /**
     * Field and accessor names are lower case after the first letter (getOpenid, getHeadimgurl),
     * unlike UserDataBean's nickName and headImgUrl, so code moving data between the two must map
     * each name by hand.
     */
    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
