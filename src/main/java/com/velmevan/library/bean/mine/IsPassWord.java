/*
 * Holds one int status value, isSetPayPassWord, through a plain getter and setter; it is 0 until
 * set.
 */
package com.velmevan.library.bean.mine;

public class IsPassWord {

    private int isSetPayPassWord;

    public int getIsSetPayPassWord() {
        return isSetPayPassWord;
    }

    public void setIsSetPayPassWord(int isSetPayPassWord) {
        this.isSetPayPassWord = isSetPayPassWord;
    }
}
