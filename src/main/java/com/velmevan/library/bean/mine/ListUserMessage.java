/*
 * Carries one user message entry: a long id, title, content, a preformatted creation-time string,
 * a read marker and an int display type. Each field has a plain getter and setter with no checks.
 */
package com.velmevan.library.bean.mine;

public class ListUserMessage {

    private long id;
    private String title;
    private String content;
    private String createTimeStr;
    /**
     * isRead is kept as a String, not a boolean or int, so callers compare text; it is null until
     * set.
     */
    private String isRead;
    private int displayType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
