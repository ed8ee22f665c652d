/*
 * Runs a one-second countdown over the gap between two millisecond strings and drives the
 * countdown views and an OnDaoListener from it. DaoTimeUtils.init creates the instance and passes
 * in the views through setView; callers then set a listener and call startDao. A java.util.Timer
 * ticks on its own thread and lowers longExpend, and every view change and listener call is posted
 * to the UI thread. startDao calls stop first, so a new start replaces any earlier countdown.
 */
package com.velmevan.jiongjia.ui.activity.utils.dao;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class DaoBuild {

    private Activity context;
    private OnDaoListener onDaoListener;
    private TextView timeh;
    private TextView timem;
    private TextView times;
    private TextView tv_jieshu;
    private LinearLayout layout;
    private Timer timer;
    /**
     * Milliseconds still to count. The timer thread writes it on each tick, and fromatTime reads
     * it.
     */
    private long longExpend;

    public DaoBuild setOnDaoListener(OnDaoListener onDaoListener) {
        this.onDaoListener = onDaoListener;
        return this;
    }

    public DaoBuild(Activity context) {
        this.context = context;
    }

    /**
     * Must run before startDao, because the tick and finish paths use these views without null
     * checks.
     */
    protected void setView(TextView timeh, TextView timem, TextView times, TextView tv_jieshu,
                           LinearLayout layout) {
        this.timeh = timeh;
        this.timem = timem;
        this.times = times;
        this.tv_jieshu = tv_jieshu;
        this.layout = layout;
    }

    public DaoBuild stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        return this;
    }

    /**
     * @param start_time 系统时间
     * @param end_time   截止时间
     */
    public void startDao(String start_time, String end_time) {
        // An empty start or end shows the finished state at once, but only when a listener is set;
        // with no listener nothing changes.
        if (TextUtils.isEmpty(start_time)) {
            if (onDaoListener != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_jieshu.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        onDaoListener.onDaoSuccess();
                    }
                });
            }
            return;
        }
        if (TextUtils.isEmpty(end_time)) {
            if (onDaoListener != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_jieshu.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        onDaoListener.onDaoSuccess();
                    }
                });
            }
            return;
        }

        // Both strings are read as milliseconds, and non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        long lon_start_time = Long.parseLong(start_time);
        long lon_end_time = Long.parseLong(end_time);
        longExpend = lon_end_time - lon_start_time;

        stop();
        final Timer current = new Timer();
        timer = current;
        // Fires at once and then every 1000 ms. Example: start 1000 and end 4000 leave 3000 ms, so
        // three ticks leave 2000, 1000 and 0 and call onDaoIng, and the fourth tick finishes. A
        // negative gap finishes on the first tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (longExpend > 0) {
                    longExpend = longExpend - 1000;
                    fromatTime();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_jieshu.setVisibility(View.GONE);
                            layout.setVisibility(View.VISIBLE);
                            if (onDaoListener != null) {
                                onDaoListener.onDaoIng();
                            }
                        }
                    });
                } else {
                    // Clears the field only if no later startDao has replaced this timer, so a
                    // newer countdown keeps its reference.
                    current.cancel();
                    if (timer == current) {
                        timer = null;
                    }
                    // The finished views are switched only when a listener is set.
                    if (onDaoListener != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_jieshu.setVisibility(View.VISIBLE);
                                layout.setVisibility(View.GONE);
                                onDaoListener.onDaoSuccess();
                            }
                        });
                    }
                }
            }
        }, 0, 1000);
    }

    private void fromatTime() {
        // Integer division splits the remainder. Example: 3,725,000 ms gives 1 h, and the 125,000
        // ms left gives 2 min and then 5 s, shown as 01, 02 and 05.
        long longHours = longExpend / (1000 * 60 * 60);
        long longMinutes = (longExpend - (longHours * 60 * 60 * 1000)) / (60 * 1000);
        final long longSeconds = (longExpend - longHours * 60 * 60 * 1000 - longMinutes * 60 * 1000) / 1000;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // At exactly zero the texts are left alone, so the last non-zero reading stays
                // visible.
                if (longHours == 0 && longMinutes == 0 && longSeconds == 0) {

                } else {
                    // Values under 10 get a leading zero, and hours of 100 or more are shown in
                    // full.
                    if (longHours < 10) {
                        timeh.setText("0" + longHours);
                    } else {
                        timeh.setText("" + longHours);
                    }

                    if (longMinutes < 10) {
                        timem.setText("0" + longMinutes);
                    } else {
                        timem.setText("" + longMinutes);
                    }

                    if (longSeconds < 10) {
                        times.setText("0" + longSeconds);
                    } else {
                        times.setText("" + longSeconds);
                    }
                }
            }
        });
    }
}
