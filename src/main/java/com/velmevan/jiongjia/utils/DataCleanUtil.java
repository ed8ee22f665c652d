/*
 * Measures and empties the app's internal cache folder and, when external storage is mounted, its
 * external cache folder. getTotalCacheSize sums file lengths recursively through getFolderSize and
 * formats the byte count with getFormatSize. clearAllCache deletes everything inside both folders
 * through deleteContents and deleteDir, which call each other, and leaves the folders themselves
 * in place.
 */
package com.velmevan.jiongjia.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
public class DataCleanUtil {

    /** 缓存大小，如 "1.25MB" */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external folder is counted only when storage is mounted, the same condition
        // clearAllCache uses, so the size shown covers what clearing removes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /** 清除缓存 */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /** Deletes everything inside the folder and keeps the folder. */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        // listFiles returns null when dir is not a directory or cannot be read; in that case
        // nothing is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
    }

    private static void deleteDir(File file) {
        if (file.isDirectory()) {
            deleteContents(file);
        }
        // This runs after the contents are gone because File.delete fails on a non-empty
        // directory; its boolean result is ignored.
        file.delete();
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] fileList = file.listFiles();
        // A null listing means file is a plain file or cannot be read, so the file's own length is
        // returned.
        if (fileList == null) {
            return file.length();
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size = size + getFolderSize(f);
            } else {
                size = size + f.length();
            }
        }
        return size;
    }

    /**
     * Divides by 1024 step by step and reports the value in the first unit where it is below 1024,
     * rounded half up to two places. For example, 1,310,720 bytes is 1280 KB, which is 1.25 MB, so
     * it returns "1.25MB". Anything under 1024 bytes returns "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString uses the short decimal form of the
            // double rather than its full binary expansion, so rounding works on the printed
            // digits.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
