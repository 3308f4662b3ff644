/*
 * Static helpers that each empty one local store: the internal or external cache folder, the
 * databases or shared_prefs folder under the app's data directory, one database by name, or any
 * folder given by path.
 */
package com.example.newksbao.utils;

import android.content.Context;

import java.io.File;

/**
 * 本应用数据清除管理器: each call empties the store its name says.
 */
public class DataCleanManager {

    /** 清除本应用内部缓存 (/data/data/<package>/cache) */
    public static void cleanInternalCache(Context context) {
        FileUtils.deleteAllFiles(context.getCacheDir().getAbsolutePath());
    }

    /** 清除外部缓存 (/mnt/sdcard/Android/data/<package>/cache) */
    public static void cleanCache(Context context) {
        File cache = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available, and then nothing
        // is deleted.
        if (cache != null) {
            FileUtils.deleteAllFiles(cache.getAbsolutePath());
        }
    }

    /** 清除本应用所有数据库 (/data/data/<package>/databases) */
    public static void cleanDatabases(Context context) {
        FileUtils.deleteAllFiles(new File(context.getApplicationInfo().dataDir, "databases").getAbsolutePath());
    }

    /** 按名字清除本应用数据库 ksbao.db */
    public static void cleanDatabases1(Context context) {
        // Unlike cleanDatabases, this removes only this one database, through the framework,
        // together with its journal files.
        context.deleteDatabase("ksbao.db");
    }

    /** 清除本应用SharedPreference (/data/data/<package>/shared_prefs) */
    public static void cleanSharedPreference(Context context) {
        FileUtils.deleteAllFiles(new File(context.getApplicationInfo().dataDir, "shared_prefs").getAbsolutePath());
    }

    /** 清除自定义路径下的文件 */
    public static void cleanCustomCache(String filePath) {
        FileUtils.deleteAllFiles(filePath);
    }
}
