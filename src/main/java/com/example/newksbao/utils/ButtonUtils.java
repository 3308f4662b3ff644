package com.example.newksbao.utils;

import android.os.SystemClock;

/**
 * 防止按钮重复点击
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastViewId = -1;

    /**
     * True when the view with this id was tapped again less than a second after its last
     * accepted tap; such a tap is not recorded.
     */
    public static boolean isFastDoubleClick(int viewId) {
        long time = SystemClock.elapsedRealtime();
        long timeD = time - lastClickTime;
        if (lastViewId == viewId && 0 < timeD && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastViewId = viewId;
        return false;
    }
}
