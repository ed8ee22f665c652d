/*
 * Overrides Umeng's notification building. When the top running task belongs to this app and the
 * showNotificationDialog preference is true, the raw message is parsed into a NotificationBean and
 * shown in NotificationDialogActivity. getNotification returns null in every case.
 */
package com.velmevan.jiongjia.ui.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.velmevan.library.utils.SPUtils;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;

/**
 * 消息处理，应用在前台时以对话框展示消息
 */

public class MyUmengMessageHandler extends UmengMessageHandler {

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        // Both conditions must hold: the app must be on top by the check below, and the preference
        // counts as false when it is unset.
        if (!isApplicationBroughtToBackground(context)
                && (boolean) SPUtils.get(context, "showNotificationDialog", false)) {
            NotificationBean notificationBean = new Gson().fromJson(msg.getRaw().toString(), NotificationBean.class);
            Intent serviceIntent = new Intent(context, NotificationDialogActivity.class);
            // The bean travels as an extra and is read back with getSerializableExtra, so
            // NotificationBean must be serializable.
            serviceIntent.putExtra("bean", notificationBean);
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(serviceIntent);
        }
        return null;
    }

    /**
     * Looks only at the single top running task. It returns true when that task's top activity
     * belongs to another package, and false when it belongs to this app or the list is empty.
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) return true;
        }
        return false;
    }
}
