/*
 * Streams a URL into the app's external files folder on a new thread, reporting progress to a
 * listener as it goes. Once the streams are closed it switches to the UI thread and starts the
 * system installer through a FileProvider content URI. An exception during the download is logged
 * and shown as a toast on the UI thread instead. Every run writes the same file name, so a new
 * download replaces the last one.
 */
package com.velmevan.jiongjia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.velmevan.library.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK on a background thread into the app's external files folder ("apk/"),
 * reports the progress, then asks the system installer to open it.
 */
public class UpdateManager {
    private static final String TAG = "UpdateManager";
    private static final String AUTHORITY = "com.velmevan.jiongjia.fileprovider";
    private static final String APK_DIR = "apk";
    private static final String APK_NAME = "jiongjia.apk";

    private String apkUrl;

    public UpdateManager(Activity activity, String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * 下载APK，完成后安装
     */
    public void downloadApk(final Activity activity, final OnUpdateManager listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getExternalFilesDir creates the folder when needed. FileOutputStream truncates
                // any earlier file of this name.
                final File apk = new File(activity.getExternalFilesDir(APK_DIR), APK_NAME);
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    // This is -1 when the server sends no length; progress is then never reported.
                    int count = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(apk);
                    try {
                        byte[] buffer = new byte[8192];
                        int current = 0;
                        int lastPercent = -1;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            if (count > 0) {
                                // Reported once per percent, not once per buffer.
                                int percent = (int) (current * 100L / count);
                                // current * 100L is computed in long so big files cannot overflow
                                // int; 30,000,000 bytes times 100 is already past 2^31. With count
                                // 2,000,000, the first buffer reports 0% and the next call waits
                                // until 20,000 bytes have arrived (1%).
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    // This runs on the download thread, not the UI thread, so a
                                    // listener that touches views must post to the UI thread
                                    // itself.
                                    listener.loading(count, current);
                                }
                            }
                        }
                    } finally {
                        // Both streams are closed before the installer starts, so the file is
                        // complete on disk. A failure while closing also lands in the catch.
                        out.close();
                        in.close();
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            installApk(activity, apk);
                        }
                    });
                } catch (final Exception e) {
                    Log.e(TAG, "download failed: " + apkUrl, e);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(activity, "下载失败");
                        }
                    });
                } finally {
                    // Runs after success and after failure; conn is still null only if the
                    // connection was never opened.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void installApk(Activity activity, File apk) {
        // getUriForFile throws IllegalArgumentException when the file is not under a path
        // configured for this authority. This runs in the UI-thread Runnable, outside the
        // download's try.
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public interface OnUpdateManager {
        /**
         * @param count   total bytes (always > 0)
         * @param current bytes downloaded so far
         */
        void loading(int count, int current);
    }
}
