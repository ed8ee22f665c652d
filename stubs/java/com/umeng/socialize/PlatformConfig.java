// Stand-in for Umeng Share's PlatformConfig (not served): only the members this app calls.
package com.umeng.socialize;

/** Only stores the WeChat keys; sign-in and share never reach WeChat here. */
public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
