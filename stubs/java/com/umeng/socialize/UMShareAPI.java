// Stand-in for Umeng Share's UMShareAPI (not served): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Third-party sign-in cannot run here: every request ends in the listener's onError. */
public class UMShareAPI {

    /** The action code passed to the listener for a profile request. */
    private static final int ACTION_GET_INFO = 0;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_GET_INFO, new Throwable("sign-in with " + platform + " is not available"));
    }
}
