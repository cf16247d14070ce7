/*
 * Keeps one static Handler bound to a background HandlerThread; init must run before getHandler,
 * which returns null until then, and each further init starts a new thread and replaces the
 * handler.
 */
package com.lanmenix.smartdrive.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Holds a handler running on a background thread.
 */
public class HandlerUtils {
    private static volatile Handler smartHandler;

    public static void init() {
        HandlerThread thread = new HandlerThread("HandlerUtils");
        thread.start();
        Looper looper = thread.getLooper();
        if (looper != null) {
            smartHandler = new Handler(looper);
        }
    }

    public static Handler getHandler() {
        return smartHandler;
    }
}
