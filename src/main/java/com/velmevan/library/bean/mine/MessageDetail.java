/*
 * Holds the title, content and preformatted creation-time string of one message. All three are
 * Strings, null until their setters run, and the getters return them unchanged with no formatting.
 */
package com.velmevan.library.bean.mine;

public class MessageDetail {

    private String title;
    private String content;
    private String createTimeStr;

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
}
