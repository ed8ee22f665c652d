// Stand-in for Umeng Share's WXCallbackActivity (not served): only the members this app calls.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/** The WeChat callback entry. WeChat never answers here, so there is nothing to hand on: it closes. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
