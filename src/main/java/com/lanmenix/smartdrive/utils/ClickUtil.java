/*
 * Two independent debounce checks with 500 ms and 1000 ms windows, whose static timestamps are
 * shared by all callers.
 */
package com.lanmenix.smartdrive.utils;

/**
 * Control double-click event
 */
public class ClickUtil {
    private static long lastClickTime500;
    private static long lastClickTime1000;

    public static boolean isDoubleClick() {
        long currentTime =System.currentTimeMillis();
        // E.g. accepted at t=1000, a call at 1400 returns true and leaves the timestamp alone, so
        // a call at 1600 is accepted again.
        if(Math.abs(currentTime-lastClickTime500)>500) {
            lastClickTime500 =currentTime;
            return false;
        }
        return true;
    }
    public static boolean isDoubleClick1s() {
        long currentTime =System.currentTimeMillis();
        if(Math.abs(currentTime-lastClickTime1000)>1000) {
            lastClickTime1000 =currentTime;
            return false;
        }
        return true;
    }
}
