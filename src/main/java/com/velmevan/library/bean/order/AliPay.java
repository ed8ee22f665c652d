/*
 * Wraps a single body string in a Serializable bean; body stays null until set.
 */
package com.velmevan.library.bean.order;

import java.io.Serializable;

public class AliPay implements Serializable {

    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
