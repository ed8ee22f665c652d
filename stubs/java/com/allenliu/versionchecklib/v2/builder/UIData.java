// Stand-in for VersionCheckLib 2.x (not served): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

/** What the update is: a title, a description and the URL of the file to download. */
public class UIData {
    private String mTitle;
    private String mContent;
    private String mDownloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        mTitle = title;
        return this;
    }

    public UIData setContent(String content) {
        mContent = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }
}
