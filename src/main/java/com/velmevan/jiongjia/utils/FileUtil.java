/*
 * Builds the path of the app's folder on external storage and creates its image-cache and log
 * subfolders; the folder names come from Config.
 */
package com.velmevan.jiongjia.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage: <root>/JiongJiaj/cache/ and <root>/JiongJiaj/log/.
 */
public class FileUtil {

    /** 项目根目录 */
    public static String getProjectPath() {
        // The returned path ends with a separator, so callers can append a subfolder name
        // directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Config.getProjectName() + File.separator;
    }

    /** 创建项目缓存文件夹 */
    public static void createProjectDirection() {
        // When storage is not mounted, nothing is created and the method returns silently.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        // mkdirs also creates the missing project folder; its result is ignored, so a folder that
        // already exists causes no error.
        new File(getProjectPath() + Config.getCacheImage()).mkdirs();
        new File(getProjectPath() + Config.getCacheLog()).mkdirs();
    }
}
