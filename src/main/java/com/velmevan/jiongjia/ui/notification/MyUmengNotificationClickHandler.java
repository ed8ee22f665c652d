/*
 * Handles taps on Umeng notifications by parsing the raw message into a NotificationBean and
 * choosing where to go. launchApp sends typed messages to BaseUtils.goPushIntent and everything
 * else to SplashActivity, each only when the network is available. dealWithCustomAction is left
 * empty.
 */
package com.velmevan.jiongjia.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.ui.SplashActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 本类是 通知到达后，用户点击通知栏后的执行类
 */

public class MyUmengNotificationClickHandler extends UmengNotificationClickHandler {
    /**
     * 自定义行为的回调处理
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
    }


    /**
     * With a type, routes through goPushIntent, or shows a toast if there is no network. Without
     * extra or type, opens SplashActivity. The context is finished only when it is an Activity.
     */
    @Override
    public void launchApp(Context context, UMessage uMessage) {
        // getRaw() holds the whole message, parsed into the same bean shape that
        // MyUmengMessageHandler and MiPushReceiverActivity use.
        NotificationBean notificationBean = new Gson().fromJson(uMessage.getRaw().toString(), NotificationBean.class);
        if (notificationBean.getExtra() != null) {
            String type=notificationBean.getExtra().getType();
            if (type != null){
                if (NetworkUtils.isAvailable(context)) {
                    BaseUtils.goPushIntent(context,notificationBean);
                } else{
                    // Unlike the SplashActivity branches, this no-network case uses the short
                    // toast with fixed text rather than the no_net string.
                    ToastUtils.showShortToast(context, "网络错误");
                }
            }else {
                Intent intent = new Intent(context,SplashActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the context passed in need not be an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (NetworkUtils.isAvailable(context)) {
                    context.startActivity(intent);
                    // Finishing only follows a successful start, so with no network the current
                    // screen stays and only the toast appears.
                    if (context instanceof Activity) ((Activity) context).finish();
                } else{
                    ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
                }
            }
        }else {
            // A message without extra gets the same SplashActivity fallback as one without a type.
            Intent intent = new Intent(context,SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (NetworkUtils.isAvailable(context)) {
                context.startActivity(intent);
                if (context instanceof Activity) ((Activity) context).finish();
            }else{
                ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
            }
        }
    }
}
