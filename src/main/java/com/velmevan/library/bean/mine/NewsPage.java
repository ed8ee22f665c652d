/*
 * Mutable bean for one news entry: an int newsId plus title, synopsis, creation time and read
 * state, all as strings.
 */
package com.velmevan.library.bean.mine;

public class NewsPage {

    private String createTimeStr;
    /**
     * isRead is a String rather than a boolean, so tests on it use string equality, and it reads
     * null when unset.
     */
    private String isRead;
    /**
     * Reads 0 when never set, which this bean cannot tell apart from a real id of 0.
     */
    private int newsId;
    private String synopsis;
    private String title;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
