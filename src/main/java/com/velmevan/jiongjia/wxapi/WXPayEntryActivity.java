/*
 * Receives WeChat payment results: the activity builds an IWXAPI for the app id, hands each
 * incoming Intent to it, and the SDK calls back onResp. For payment responses it posts an
 * EventbusOrder on the default EventBus, carrying a failure message unless errCode is 0, then
 * closes itself.
 */
package com.velmevan.jiongjia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.velmevan.jiongjia.common.Constant;
import com.velmevan.jiongjia.ui.mine.bean.EventbusOrder;
import com.velmevan.library.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private int count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WE_CHAT_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest Intent, since the activity may be
        // reused rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Logs the whole response as JSON, then each field on its own line.
        LogUtils.d("onPayFinish, resp = " + new Gson().toJson(resp));
        LogUtils.d("onPayFinish, errCode = " + resp.errCode);
        LogUtils.d("onPayFinish, getType = " + resp.getType());
        LogUtils.d("onPayFinish, openId = " + resp.openId);
        LogUtils.d("onPayFinish, transaction = " + resp.transaction);
        LogUtils.d("onPayFinish, errStr = " + resp.errStr);

        // 5: 微信支付回调
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                // Both branches set finishTrue to true; only the failure event carries a message,
                // so subscribers tell the outcomes apart by it.
                EventbusOrder s = new EventbusOrder();
                s.setFinishTrue(true);
                EventBus.getDefault().post(s);
                finish();
            } else {
                EventbusOrder s = new EventbusOrder();
                s.setFinishTrue(true);
                s.setMessage("支付失败");
                EventBus.getDefault().post(s);
                finish();
            }
        }

    }

    @Override
    public void onReq(BaseReq req) {

    }
}
