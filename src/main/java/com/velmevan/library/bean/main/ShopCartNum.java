/*
 * Bean with an int isMessageNew value and a cart count stored as text.
 */
package com.velmevan.library.bean.main;

public class ShopCartNum {
    /**
     * isMessageNew : 0
     * num : 353
     */

    private int isMessageNew;
    /**
     * Unlike isMessageNew, num is a String, so a count such as 353 arrives as text and must be
     * parsed by the caller.
     */
    private String num;

    public int getIsMessageNew() {
        return isMessageNew;
    }

    public void setIsMessageNew(int isMessageNew) {
        this.isMessageNew = isMessageNew;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
