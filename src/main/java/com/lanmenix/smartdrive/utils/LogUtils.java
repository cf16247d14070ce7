/*
 * Wraps android.util.Log with a level gate, a shared tag prefix and an optional thread-name
 * prefix. updateState sets the level: a true or unset property gives VERBOSE with thread names,
 * and false gives INFO without them. It runs once in the static initializer and again on each
 * change of the log_switch_type system setting, once registerLogSwitchObserver has been called.
 */
package com.lanmenix.smartdrive.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

/**
 * Log wrapper whose verbosity follows the persist.sys.assert.panic property.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";
    private static int sLevel;
    private static boolean sDebuggable;
    private static boolean sDebugApp;
    private static boolean sDebugThread;
    private static boolean sDebugPrivateLog;
    /**
     * Prepended to every tag, so d("Brightness", "x") logs under the tag SmartDriver__Brightness.
     */
    private static final String HEAD = "SmartDriver__";

    static {
        updateState();
    }

    public static void registerLogSwitchObserver(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // The setting only acts as a trigger: its value is never read, and onChange re-reads the
        // system property instead; true also reports changes to descendant URIs.
        contentResolver.registerContentObserver(Settings.System.getUriFor("log_switch_type"),
                true, new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        updateState();
                    }
                });
    }

    private static void updateState() {
        // The fallback true means a device without this property logs at VERBOSE.
        boolean isPanicOpen = SystemProperties.getBoolean("persist.sys.assert.panic", true);
        Log.d(TAG, "isPanicOpen: " + isPanicOpen);
        sDebuggable = isPanicOpen;
        if (sDebuggable) {
            sLevel = Log.VERBOSE;
            sDebugThread = true;
            sDebugPrivateLog = true;
        } else {
            sLevel = Log.INFO;
            sDebugThread = false;
            sDebugPrivateLog = false;
        }
    }

    public static boolean isDebugApp() {
        return sDebugApp;
    }

    public static boolean isDebuggable() {
        return sDebuggable;
    }

    public static void v(String tag, String msg) {
        // Log levels rise from VERBOSE 2 through DEBUG 3, INFO 4 and WARN 5 to ERROR 6, so at INFO
        // level v and d are dropped while i, w and e pass; at VERBOSE all five pass.
        if (sLevel <= Log.VERBOSE) {
            if (sDebugThread) {
                // E.g. with thread names on, "start" logged on the main thread becomes
                // "(main)start".
                msg = "(" + Thread.currentThread().getName() + ")" + msg;
            }
            Log.v(HEAD + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sLevel <= Log.INFO) {
            if (sDebugThread) {
                msg = "(" + Thread.currentThread().getName() + ")" + msg;
            }
            Log.i(HEAD + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sLevel <= Log.WARN) {
            if (sDebugThread) {
                msg = "(" + Thread.currentThread().getName() + ")" + msg;
            }
            Log.w(HEAD + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sLevel <= Log.DEBUG) {
            if (sDebugThread) {
                msg = "(" + Thread.currentThread().getName() + ")" + msg;
            }
            Log.d(HEAD + tag, msg);
        }
    }

    /**
     * Same gate as the two-argument d; t goes to Log.d, which appends its stack trace.
     */
    public static void d(String tag, String msg, Throwable t) {
        if (sLevel <= Log.DEBUG) {
            if (sDebugThread) {
                msg = "(" + Thread.currentThread().getName() + ")" + msg;
            }
            Log.d(HEAD + tag, msg, t);
        }
    }

    public static void e(String tag, String msg) {
        if (sLevel <= Log.ERROR) {
            if (sDebugThread) {
                msg = "(" + Thread.currentThread().getName() + ")" + msg;
            }
            Log.e(HEAD + tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (sLevel <= Log.ERROR) {
            if (sDebugThread) {
                msg = "(" + Thread.currentThread().getName() + ")" + msg;
            }
            Log.e(HEAD + tag, msg, t);
        }
    }
}
