/*
 * Wraps a single url String with a getter and setter; it stays null until set.
 */
package com.velmevan.library.bean.home;

public class QuerySysMember {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
