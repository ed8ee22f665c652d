/*
 * Holds one num value as a String, null until set.
 */
package com.velmevan.library.bean.shopcart;

public class AddShopCart {

    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
