// Stand-in for VersionCheckLib 2.x (not served): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the UIData's URL into the app's cache folder on a background thread. The dialog and
 * notification settings and the listeners are stored only: no dialog or notification is shown.
 */
public class DownloadBuilder {
    private static final String TAG = "DownloadBuilder";

    private final UIData mUIData;
    private ForceUpdateListener mForceUpdateListener;
    private OnCancelListener mOnCancelListener;
    private NotificationBuilder mNotificationBuilder;
    private boolean mShowNotification;
    private boolean mShowDownloadingDialog;
    private boolean mShowDownloadFailDialog;

    public DownloadBuilder(UIData uiData) {
        mUIData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        mForceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        mNotificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        mShowNotification = show;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        mShowDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean show) {
        mShowDownloadFailDialog = show;
        return this;
    }

    /**
     * Nothing installs the file once it is saved in the cache folder, whereas the library itself
     * goes on to offer the downloaded APK for installation.
     */
    public void executeMission(Context context) {
        final String url = mUIData.getDownloadUrl();
        String name = Uri.parse(url).getLastPathSegment();
        final File target = new File(context.getCacheDir(), name != null ? name : "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, target);
                    Log.i(TAG, "downloaded " + url + " to " + target);
                } catch (IOException e) {
                    Log.e(TAG, "download of " + url + " failed", e);
                    target.delete();
                }
            }
        }, "version-download").start();
    }

    private static void download(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
