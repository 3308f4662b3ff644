package com.example.newksbao.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /** The external storage folder. */
    public static final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Makes the folder and its parents when missing.
     */
    public static void createPath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static void delFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes everything inside the folder, sub-folders included; the folder itself stays.
     */
    public static void deleteAllFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteAllFiles(file.getAbsolutePath());
            }
            file.delete();
        }
    }
}
