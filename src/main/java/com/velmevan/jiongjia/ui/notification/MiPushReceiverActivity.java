/*
 * An Umeng notification-click activity that parses the message body into a NotificationBean and
 * either routes it through BaseUtils.goPushIntent or closes itself.
 */
package com.velmevan.jiongjia.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;
import com.umeng.message.UmengNotifyClickActivity;

public class MiPushReceiverActivity extends UmengNotifyClickActivity {

    private static String TAG = "com.velmevan.jiongjia.ui.notification.MiPushReceiverActivity";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mipush);
    }



    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The body is the JSON message; Gson maps it onto NotificationBean.
        String body = intent.getStringExtra("body");
        Message msg = Message.obtain();
        msg.obj = body;
        NotificationBean bean = new Gson().fromJson(body, NotificationBean.class);
        // Only a bean whose extra carries a type is routed; a missing extra or type finishes the
        // activity at once. With a type but no network, a toast is shown and the activity stays
        // open.
        if (bean.getExtra() != null) {
            String type=bean.getExtra().getType();
            if (type != null){
                if (NetworkUtils.isAvailable(MiPushReceiverActivity.this)) {
                    BaseUtils.goPushIntent(MiPushReceiverActivity.this,bean);
                } else{
                    ToastUtils.showShortToast(MiPushReceiverActivity.this, "网络错误");
                }
            }else {
                finish();
            }
        }else {
            finish();
        }
    }


}
