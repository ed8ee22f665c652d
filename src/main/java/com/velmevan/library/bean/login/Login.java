/*
 * Holds a token and a mobile number as plain Strings with a getter and setter for each; both stay
 * null until set.
 */
package com.velmevan.library.bean.login;

public class Login {

    private String token;
    private String mobile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
