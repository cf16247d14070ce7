package com.lanmenix.smartdrive.utils;

public class DoubleClickUtils {
    private static final long TIME_INTERVAL = 600L;
    private static long mLastClickTime;

    /**
     * @return true if called again within TIME_INTERVAL ms of the last accepted click
     */
    public static boolean isDouble(){
        long nowTime = System.currentTimeMillis();
        long temp=nowTime - mLastClickTime;
        // A negative gap, from the clock moving back, counts as a new click and resets the
        // timestamp.
        if (temp<= TIME_INTERVAL&&temp>=0){
            return true;
        }
        mLastClickTime=nowTime;
        return false;
    }
}
