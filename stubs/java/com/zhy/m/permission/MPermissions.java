// Stand-in for MPermissions (not served): only the members this app calls.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for permissions and hands the answer to the target's checked-in
 * {@code $$PermissionProxy}: grant when all are granted (straight away when they already were),
 * denied otherwise.
 */
public class MPermissions {
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        PermissionProxy<Object> proxy = proxyOf(activity);
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            proxy.grant(activity, requestCode);
            return;
        }
        if (proxy.needShowRationale(requestCode) && shouldShowRationale(activity, missing)) {
            proxy.rationale(activity, requestCode);
            return;
        }
        ActivityCompat.requestPermissions(activity, missing, requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        PermissionProxy<Object> proxy = proxyOf(fragment);
        String[] missing = missing(fragment.getActivity(), permissions);
        if (missing.length == 0) {
            proxy.grant(fragment, requestCode);
            return;
        }
        if (proxy.needShowRationale(requestCode) && shouldShowRationale(fragment.getActivity(), missing)) {
            proxy.rationale(fragment, requestCode);
            return;
        }
        // Answered in the fragment's own onRequestPermissionsResult.
        fragment.requestPermissions(missing, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        deliver(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        deliver(fragment, requestCode, grantResults);
    }

    private static void deliver(Object target, int requestCode, int[] grantResults) {
        // An empty result means the request was cancelled.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        PermissionProxy<Object> proxy = proxyOf(target);
        if (granted) {
            proxy.grant(target, requestCode);
        } else {
            proxy.denied(target, requestCode);
        }
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** The generated {@code <ClassName>$$PermissionProxy} next to the target's class. */
    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxyOf(Object target) {
        String name = target.getClass().getName() + "$$PermissionProxy";
        try {
            return (PermissionProxy<Object>) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No permission proxy " + name, e);
        }
    }
}
