/*
 * Installs itself as the process-wide default handler for uncaught exceptions and remembers
 * whichever handler was installed before. When a thread dies, it first appends a timestamped entry
 * to the log file under the project folder. The entry holds the package name, the thread name and
 * the stack trace. It then passes the same exception to the remembered handler, so the usual crash
 * handling still follows. Each call to create wraps the current default, so calling it twice
 * writes every crash twice.
 */
package com.velmevan.jiongjia.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Global uncaught-exception handler: appends the stack trace to the log file
 * (<project>/log/work.txt), then hands the exception to the handler that was installed before.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "MyExceptionHandler";
    private final Context mContext;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private MyExceptionHandler(Context context) {
        // The application context is kept instead of the one passed in, so an activity given here
        // is not held for the life of the process.
        this.mContext = context.getApplicationContext();
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void create(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(context));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logging runs before delegation because the previous handler may end the process.
        writeLog(thread, ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void writeLog(Thread thread, Throwable ex) {
        File dir = new File(FileUtil.getProjectPath() + Config.getCacheLog());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        PrintWriter writer = null;
        try {
            // The true argument opens the file in append mode, so entries from earlier crashes
            // stay in it.
            writer = new PrintWriter(new FileWriter(new File(dir, Config.LOGGER_FILE_NAME), true));
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            writer.println(time + " " + mContext.getPackageName() + " thread " + thread.getName());
            ex.printStackTrace(writer);
            writer.println();
        } catch (Exception e) {
            Log.e(TAG, "write crash log failed", e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
