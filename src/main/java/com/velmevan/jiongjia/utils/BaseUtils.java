/*
 * Static helpers used across the app: mm:ss formatting, a six-digit random code, checks on phone
 * numbers and digit strings, installed-package lookups, and navigation. The navigation methods
 * read the saved "token" through SPUtils to decide whether a protected screen may open. Most of
 * them check NetworkUtils before startActivity and show the no_net toast when offline.
 * goPushIntent maps a notification's type and id to a screen and skips protected types when there
 * is no token. goBannerIntent maps a banner's type, id and title, and sends protected types to
 * goLoginIntent instead.
 */
package com.velmevan.jiongjia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.ui.SplashActivity;
import com.velmevan.jiongjia.ui.classification.ClassificationActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.home.MemberActivity;
import com.velmevan.jiongjia.ui.home.NewProductsActivity;
import com.velmevan.jiongjia.ui.home.PracticeActivity;
import com.velmevan.jiongjia.ui.login.H5Activity;
import com.velmevan.jiongjia.ui.login.LoginActivity;
import com.velmevan.jiongjia.ui.mine.BalanceActivity;
import com.velmevan.jiongjia.ui.mine.CouponActivity;
import com.velmevan.jiongjia.ui.mine.MessageActivity;
import com.velmevan.jiongjia.ui.mine.NewsActivity;
import com.velmevan.jiongjia.ui.mine.OrderDetailActivity;
import com.velmevan.jiongjia.ui.notification.NotificationBean;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import java.security.SecureRandom;
import java.util.List;

public class BaseUtils {

    /**
     * Public and mutable, so any caller can change the value that every other reader sees.
     */
    public static String city = "西安";

    /**
     * Formats a count of seconds as mm:ss, with both fields zero-padded to two digits. Minutes
     * keep counting past 59 instead of rolling into hours: 75 gives "01:15" and 3725 gives
     * "62:05".
     */
    public static String stampToDate(int seconds) {
        String str = null;
        if (seconds < 10) {
            str = "00:0" + seconds;
            return str;
        } else if (seconds < 60) {
            str = "00:" + seconds;
            return str;
        } else if (seconds < 60 * 60) {
            int minute = seconds / 60;
            int second = seconds - minute * 60;
            if (minute < 10) {
                if (second < 10) {
                    str = "0" + minute + ":0" + second;
                } else {
                    str = "0" + minute + ":" + second;

                }
            } else {
                if (second < 10) {
                    str = minute + ":0" + second;
                } else {
                    str = minute + ":" + second;

                }
            }
            return str;
        } else {
            // From 3600 seconds up, minutes are already at least 60, so they need no padding.
            int minute = seconds / 60;
            int second = seconds - minute * 60;
            if (minute < 10) {
                if (second < 10) {
                    str = minute + ":0" + second;
                } else {
                    str = minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    str = minute + ":0" + second;
                } else {
                    str = minute + ":" + second;
                }

            }
            return str;
        }
    }

    public static String code() {
        // 六位随机数 100000-999999
        String s = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        getSpace4Num(s);
        return s;
    }

    /**
     * Inserts a tab after every run of four characters: "123456" becomes "1234\t56", and
     * "12345678" ends with a tab.
     */
    public static String getSpace4Num(String s) {
        return s.replaceAll("(.{4})", "$1\t");
    }

    /**
     * Accepts only exactly 11 digits that start with 1 and whose second digit is 3, 5, 7 or 8;
     * "13800000000" passes and "16000000000" fails. Null and empty input return false.
     */
    public static boolean isMobile(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches("[1][3578]\\d{9}");
        }
    }


    /**
     * Current Unix time in whole seconds, as a string.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * True when each digit is one more than the one before, or each is one less. "1234" and "4321"
     * pass, while "1243" and "890" fail because there is no wrap from 9 to 0. Strings of zero or
     * one character return true, and a non-digit in a longer string throws NumberFormatException.
     */
    public static boolean isOrderNumeric(String str) {
        boolean b = true;
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                if (Integer.parseInt(str.charAt(i) + "") == Integer.parseInt(str.charAt(i - 1) + "") + 1) {
                    b = true;
                } else {
                    b = false;
                    break;
                }
            }
        }
        // The descending pass runs only when the ascending one failed, and its result alone
        // decides the return value.
        if (!b) {
            for (int i = 0; i < str.length(); i++) {
                if (i > 0) {
                    if (Integer.parseInt(str.charAt(i) + "") == Integer.parseInt(str.charAt(i - 1) + "") - 1) {
                        b = true;
                    } else {
                        b = false;
                        break;
                    }
                }
            }

        }

        return b;
    }

    /**
     * True when every digit equals the one before it, as in "7777". Empty and one-character
     * strings return true, and a non-digit in a longer string throws NumberFormatException.
     */
    public static boolean isRepeatNum(String str) {
        boolean b = true;
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                if (Integer.parseInt(str.charAt(i) + "") == Integer.parseInt(str.charAt(i - 1) + "")) {
                    b = true;
                } else {
                    b = false;
                    break;
                }
            }
        }
        return b;
    }


    /**
     * Opens the dialer prefilled with strTel without placing the call; FLAG_ACTIVITY_NEW_TASK lets
     * a non-Activity context start it. The dialer opens only while NetworkUtils reports a
     * connection; otherwise the no_net toast is shown.
     */
    public static void call(Context context, String strTel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:" + strTel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (NetworkUtils.isAvailable(context)) {
            context.startActivity(intent);

        } else {
            ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
        }
    }

    /**
     * 判断微信客户端是否存在
     *
     * @param context
     * @return
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans the installed-package list for one fixed package name, stops at the first match,
        // and returns false when the list is null.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName：应用包名
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // A null packageName never matches, so the method returns false.
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void goLoginIntent(Context context) {
        // The token is cleared before the network check, so the session is dropped even when the
        // login screen cannot open. No FLAG_ACTIVITY_NEW_TASK is set, so context should be an
        // Activity.
        SPUtils.put(context, "token", "");
        Intent intent = new Intent(context, LoginActivity.class);
        if (NetworkUtils.isAvailable(context)) {
            context.startActivity(intent);
        } else {
            ToastUtils.showLongToast(context, context.getResources().getString(R.string.no_net));
        }
    }

    /**
     * 推送消息跳转
     * @param context
     */
    public static void goPushIntent(Context context,NotificationBean notificationBean) {
        //1 商品 2 新品 3 会员专享 4 PracticeActivity 5 NewsActivity 6 消息中心 7 订单详情（订单号） 8 优惠券 其他 启动页
        String type = notificationBean.getExtra().getType();
        // type is compared with equals, so the extra and its type must be non-null.
        String id = notificationBean.getExtra().getId();
        LogUtils.d("------type=" + type + "------id=---" + id);
        // Types 1, 5, 6, 7 and 8 need a saved token; without one, nothing happens. Every branch
        // that starts a screen also finishes context when it is an Activity (the push library's
        // context is not). Type 1 passes id as "id" and type 7 passes it as "order".
        String token = (String) SPUtils.get(context, "token", "");
        if (type.equals("1")) {
            if (!token.equals("")) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen; every
                // branch in this method sets it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                if (NetworkUtils.isAvailable(context)) {
                    context.startActivity(intent);
                    if (context instanceof Activity) ((Activity) context).finish();
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
                }
            }
        } else if (type.equals("2")) {
            Intent intent = new Intent(context, NewProductsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (NetworkUtils.isAvailable(context)) {
                context.startActivity(intent);
                if (context instanceof Activity) ((Activity) context).finish();
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
            }
        } else if (type.equals("3")) {
            Intent intent = new Intent(context, MemberActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (NetworkUtils.isAvailable(context)) {
                context.startActivity(intent);
                if (context instanceof Activity) ((Activity) context).finish();
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
            }
        } else if (type.equals("4")) {
            Intent intent = new Intent(context, PracticeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (NetworkUtils.isAvailable(context)) {
                context.startActivity(intent);
                if (context instanceof Activity) ((Activity) context).finish();
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
            }
        } else if (type.equals("5")) {
            if (!token.equals("")) {
                Intent intent = new Intent(context, NewsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (NetworkUtils.isAvailable(context)) {
                    context.startActivity(intent);
                    if (context instanceof Activity) ((Activity) context).finish();
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
                }
            }
        } else if (type.equals("6")) {
            if (!token.equals("")) {
                Intent intent = new Intent(context, MessageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (NetworkUtils.isAvailable(context)) {
                    context.startActivity(intent);
                    if (context instanceof Activity) ((Activity) context).finish();
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
                }
            }
        } else if (type.equals("7")) {
            if (!token.equals("")) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order", id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (NetworkUtils.isAvailable(context)) {
                    context.startActivity(intent);
                    if (context instanceof Activity) ((Activity) context).finish();
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
                }
            }
        } else if (type.equals("8")) {
            if (!token.equals("")) {
                Intent intent = new Intent(context, CouponActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (NetworkUtils.isAvailable(context)) {
                    context.startActivity(intent);
                    if (context instanceof Activity) ((Activity) context).finish();
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
                }
            }
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (NetworkUtils.isAvailable(context)) {
                context.startActivity(intent);
                if (context instanceof Activity) ((Activity) context).finish();
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
            }
        }

    }

    /*
    Banner 点击跳转
     */
    public static void goBannerIntent(Context context, String type, String id, String title) {
        // Types 1 and 2 open GoodsDetailsActivity and ClassificationActivity. Types 3 and 4 open
        // coupons and balance, but send a user without a token to goLoginIntent. Type 5 does
        // nothing, 6 passes the URL to H5Activity, 7 hands it to any app that can view it, and
        // unknown types do nothing. No branch sets FLAG_ACTIVITY_NEW_TASK, so context should be an
        // Activity.
        String token = (String) SPUtils.get(context, "token", "");
        if (type.equals("1")) {
            Intent intent = new Intent(context, GoodsDetailsActivity.class);
            // Concatenating with "" turns a null id into the text "null" rather than a null extra.
            intent.putExtra("id", "" + id);
            if (NetworkUtils.isAvailable(context)) {
                context.startActivity(intent);
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
            }
        } else if (type.equals("2")) {
            Intent intent = new Intent(context, ClassificationActivity.class);
            intent.putExtra("classificationId", "" + id);
            intent.putExtra("classificationName", title);
            if (NetworkUtils.isAvailable(context)) {
                context.startActivity(intent);
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
            }
        } else if (type.equals("3")) {
            if (TextUtils.isEmpty(token)) {
                goLoginIntent(context);
            } else {
                Intent intent = new Intent(context, CouponActivity.class);
                if (NetworkUtils.isAvailable(context)) {
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
                }
            }
        } else if (type.equals("4")) {
            if (TextUtils.isEmpty(token)) {
                goLoginIntent(context);
            } else {
                Intent intent = new Intent(context, BalanceActivity.class);
                if (NetworkUtils.isAvailable(context)) {
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
                }
            }
        } else if (type.equals("5")) {

        } else if (type.equals("6")) {
            Intent intent = new Intent(context, H5Activity.class);
            String url = id;
            if (!id.startsWith("http")) {
                url = "https://" + id;
            }
            intent.putExtra("targetUrl", "" + url);
            intent.putExtra("title", "" + title);
            if (NetworkUtils.isAvailable(context)) {
                context.startActivity(intent);
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.no_net));
            }
        } else if (type.equals("7")) {
            String url = id;
            if (!id.startsWith("http")) {
                url = "https://" + id;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // Unlike the other branches, this one skips the network check, and startActivity
            // throws ActivityNotFoundException when no app can view the URI.
            context.startActivity(intent);
        }
    }

    /**
     * Returns this app's own versionCode, or 0 when the package lookup fails.
     */
    public static int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5, which casts to 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
