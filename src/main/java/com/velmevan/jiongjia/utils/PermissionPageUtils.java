package com.velmevan.jiongjia.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the permission settings of this app. Some vendors have their own permission screen; when
 * it cannot be opened the system app-details screen is used. Started for result with request code
 * 200, the code the callers wait for on return.
 */
public class PermissionPageUtils {
    private static final int REQUEST_CODE = 200;
    private final Activity mActivity;
    private final String packageName;

    public PermissionPageUtils(Activity activity) {
        this.mActivity = activity;
        this.packageName = activity.getPackageName();
    }

    public void jumpPermissionPage() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        Intent intent = null;
        if (manufacturer.contains("xiaomi")) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", packageName);
        } else if (manufacturer.contains("meizu")) {
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", packageName);
        } else if (manufacturer.contains("huawei")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
        }
        if (intent == null || intent.resolveActivity(mActivity.getPackageManager()) == null) {
            intent = appDetailsIntent();
        }
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    private Intent appDetailsIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }
}
