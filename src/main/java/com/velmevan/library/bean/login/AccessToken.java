package com.velmevan.library.bean.login;

/**
 * WeChat oauth2 access_token reply, read directly (not inside HttpResult).
 */
public class AccessToken {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
