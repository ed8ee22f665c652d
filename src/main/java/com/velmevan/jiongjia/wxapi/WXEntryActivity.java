/*
 * Adds nothing of its own; all handling is inherited from WXCallbackActivity.
 */
package com.velmevan.jiongjia.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
