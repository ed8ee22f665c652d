/*
 * Holds the project name and the relative folder names for cached images and logs as static
 * values. setProjectPath replaces the project name that getProjectName returns, while the folder
 * names have no setter.
 */
package com.velmevan.jiongjia.utils;

public class Config {
    public static String mProjectName = "JiongJiaj";//项目名称

    public static final String LOGGER_FILE_NAME = "work.txt";
    private static String cacheImage = "cache/";
    private static String cacheLog = "log/";

    /** 项目名称 */
    public static String getProjectName() {
        return mProjectName;
    }

    /*** 日志 */
    public static String getCacheLog() {
        return cacheLog;
    }

    /** 图片目录 */
    public static String getCacheImage() {
        return cacheImage;
    }

    /**
     * 设计项目名称
     * @param projectName 项目名称
     */
    public static void setProjectPath(String projectName) {
        mProjectName = projectName;
    }

}
