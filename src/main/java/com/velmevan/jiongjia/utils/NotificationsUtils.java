/*
 * Checks through NotificationManagerCompat whether the app's notifications are enabled and calls
 * back when they are off. It can also open a settings screen where the user can turn them on. From
 * Android 8.0 (O) that is the app's notification settings; before that it is the general app
 * details screen.
 */
package com.velmevan.jiongjia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Checks whether the app may post notifications and opens the system page where the user can turn
 * them on.
 */
public class NotificationsUtils {

    /** 通知被关闭时回调 onClose */
    public static void initNotification(Activity activity, OnCloseNotificationListener listener) {
        // The listener is called only when notifications are disabled, and it must be non-null in
        // that case; otherwise nothing happens.
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            listener.onClose();
        }
    }

    /** 打开本应用的通知设置 */
    public static void toNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist only from API 26, so older
        // versions open the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // The activity is started without a result, so the caller learns the new setting only by
        // checking again, for example when it resumes.
        activity.startActivity(intent);
    }

    public interface OnCloseNotificationListener {
        void onClose();
    }
}
