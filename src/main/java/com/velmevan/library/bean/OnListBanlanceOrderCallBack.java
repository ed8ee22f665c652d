/*
 * Callback with three outcomes: success with untyped data, an error message, or goLogin.
 */
package com.velmevan.library.bean;

public interface OnListBanlanceOrderCallBack {
    void onSuccess(Object data);

    void error(String msg);

    void goLogin();
}
