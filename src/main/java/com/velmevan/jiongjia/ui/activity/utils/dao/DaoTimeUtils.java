/*
 * Keeps the countdown state in static fields and offers two ways to run it. init looks up the
 * countdown views by id, in an activity or in a fragment's root view, gives them to a new DaoBuild
 * and returns it for the caller to configure and start. format runs its own Timer instead. It
 * reports each remaining time to a callback as an HH:MM:SS string, and sends "0" when time is up.
 * format and stop swap or cancel the shared timer while holding the class lock.
 */
package com.velmevan.jiongjia.ui.activity.utils.dao;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevan.jiongjia.R;
import com.velmevan.library.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class DaoTimeUtils {

    /**
     * A single buffer reused on the UI thread to build each string; it is emptied before each use.
     */
    private static StringBuffer buffer = new StringBuffer();
    private static Timer timer;
    private static long longExpend;
    private static TextView timeH;
    private static TextView timeM;
    private static TextView timeS;
    private static TextView tv_jieshu;
    private static LinearLayout ll_dao;
    /**
     * The latest DaoBuild; each init call replaces it, and findView needs it assigned first.
     */
    private static DaoBuild build;

    /**
     * 初始化
     *
     * @param context
     */
    public static DaoBuild init(Activity context) {
        build = new DaoBuild(context);
        findView(context, null);
        return build;
    }

    public static DaoBuild init(Fragment fragment, View view) {
        build = new DaoBuild(fragment.getActivity());
        findView(fragment.getActivity(), view);
        return build;
    }

    /**
     * 资源查找 如果有更多的在此修改
     *
     * @param context
     */
    private static void findView(Activity context, View view) {
        // Any exception during lookup or casting is swallowed. Views that fail to resolve stay as
        // they were, and if the exception comes first, setView is skipped.
        try {
            if (view == null) {
                timeH = (TextView) context.findViewById(R.id.time_h);
                timeM = (TextView) context.findViewById(R.id.time_m);
                timeS = (TextView) context.findViewById(R.id.time_s);
                tv_jieshu = (TextView) context.findViewById(R.id.tv_jieshu);
                ll_dao = (LinearLayout) context.findViewById(R.id.ll_dao);
            } else {
                timeH = (TextView) view.findViewById(R.id.time_h);
                timeM = (TextView) view.findViewById(R.id.time_m);
                timeS = (TextView) view.findViewById(R.id.time_s);
                tv_jieshu = (TextView) view.findViewById(R.id.tv_jieshu);
                ll_dao = (LinearLayout) view.findViewById(R.id.ll_dao);
            }
            build.setView(timeH, timeM, timeS, tv_jieshu, ll_dao);
        } catch (Exception e) {
        }
    }

    /**
     * 执行计时
     *
     * @param starttime 开始时间
     * @param endtime   结束时间
     */
    public static void format(final Activity context, String starttime, String endtime, final OnDaoTimeUtilsListener onDaoTimeUtilsListener) {
        // An empty input shows a toast and returns without touching a running timer.
        if (TextUtils.isEmpty(starttime)) {
            ToastUtils.showToast(context, "当前时间为空");
            return;
        }
        if (TextUtils.isEmpty(endtime)) {
            ToastUtils.showToast(context, "到期时间为空");
            return;
        }

        // Read as milliseconds; non-numeric text makes Long.parseLong throw.
        long lon_start = Long.parseLong(starttime);
        long lon_end = Long.parseLong(endtime);

        longExpend = lon_end - lon_start;

        final Timer current = new Timer();
        // The old timer is cancelled and the new one stored in one step under the class monitor,
        // the same one the static synchronized stop uses.
        synchronized (DaoTimeUtils.class) {
            if (timer != null) {
                timer.cancel();
            }
            timer = current;
        }
        current.schedule(new TimerTask() {
            @Override
            public void run() {
                if (longExpend > 0) {
                    longExpend = longExpend - 1000;
                    // A copy for the UI runnable, because the timer thread may change longExpend
                    // again before that runnable runs.
                    final long remaining = longExpend;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (buffer.length() != 0) {
                                buffer.delete(0, buffer.length());
                            }
                            // Example: 3,725,000 ms gives "01:02:05", and the tick that reaches 0
                            // gives "00:00:00".
                            long longHours = remaining / (1000 * 60 * 60);
                            long longMinutes = (remaining - (longHours * 60 * 60 * 1000)) / (60 * 1000);
                            long longSeconds = (remaining - longHours * 60 * 60 * 1000 - longMinutes * 60 * 1000) / 1000;

                            if (longHours < 10) {
                                // Hours are not capped, so 100 hours gives "100:".
                                buffer.append("0" + longHours + ":");
                            } else {
                                buffer.append(longHours + ":");
                            }
                            if (longMinutes < 10) {
                                buffer.append("0" + longMinutes + ":");
                            } else {
                                buffer.append(longMinutes + ":");
                            }
                            if (longSeconds < 10) {
                                buffer.append("0" + longSeconds);
                            } else {
                                buffer.append("" + longSeconds);
                            }
                            onDaoTimeUtilsListener.onDaoTime(buffer.toString());
                        }
                    });
                } else {
                    // The tick after zero reports "0". The timer then cancels itself and clears
                    // the field only if no later format call has replaced it.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDaoTimeUtilsListener.onDaoTime("0");
                        }
                    });
                    current.cancel();
                    synchronized (DaoTimeUtils.class) {
                        if (timer == current) {
                            timer = null;
                        }
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * 停止计时
     */
    public static synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface OnDaoTimeUtilsListener {
        void onDaoTime(String time);
    }
}
