// Stand-in for VersionCheckLib 2.x (not served): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

/** Settings of the download notification; stored only. */
public class NotificationBuilder {
    private boolean mRingtone;
    private int mIcon;
    private String mTicker;
    private String mContentTitle;
    private String mContentText;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        mRingtone = ringtone;
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        mIcon = icon;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        mTicker = ticker;
        return this;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        mContentTitle = contentTitle;
        return this;
    }

    public NotificationBuilder setContentText(String contentText) {
        mContentText = contentText;
        return this;
    }
}
