/*
 * Holds one element of Home.submajorList: a long classification id, a name and a url, with plain
 * accessors. The id defaults to 0 and the texts to null until set.
 */
package com.velmevan.library.bean.home;

public class SubmajorListBean {

    private long classificationId;
    private String name;
    private String url;

    public long getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(long classificationId) {
        this.classificationId = classificationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
