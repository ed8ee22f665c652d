/*
 * Holds a news item's title, a preformatted creation-time string and a contentUrl string, all null
 * until set. The class stores no body text of its own, and the getters return the stored strings
 * unchanged.
 */
package com.velmevan.library.bean.mine;

public class NewsDetail {

    private String title;
    private String createTimeStr;
    private String contentUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
