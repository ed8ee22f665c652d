package com.velmevan.library.bean;

/**
 * Read directly (not inside HttpResult). data is the shop status: 1 = open.
 */
public class ShopStatusResult {

    private int code;
    /**
     * An Integer, because the callers cast the callback's Object to int.
     */
    private Integer data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
