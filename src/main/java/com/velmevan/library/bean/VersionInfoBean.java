/*
 * Describes an available app release: an int version number, a download URL, the update notes and
 * an int force flag. The ints read 0 and the Strings null until set.
 */
package com.velmevan.library.bean;

public class VersionInfoBean {

    /**
     * Compared with the installed versionCode.
     */
    private int versionNumber;
    /**
     * Kept as a String, so the URL is not checked or parsed here.
     */
    private String url;
    private String updateContent;
    /**
     * Non-zero forces the update.
     */
    private int forceUpdate;

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
