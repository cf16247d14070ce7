/*
 * Wraps Intent extra getters and startActivity so that a null intent, or an exception raised while
 * reading, gives a fallback instead of propagating. Each getter checks the intent first, preloads
 * the result with the fallback and keeps it if the Intent call throws, logging through Utils.loge.
 * startActivitySafely signals failure with a toast and a false return.
 */
package com.lanmenix.smartdrive.utils;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.lanmenix.smartdrive.R;

import java.util.ArrayList;

/**
 * Common functions about intent
 */
public final class IntentUtils {
    private static final String TAG = "IntentUtils";

    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String name) {
        if(intent == null)	{
            return null;
        }
        T serializable = null;
        try {
            // The cast to T is unchecked, so callers must ask for the type actually stored; a
            // mismatch fails where the caller uses the result, outside this try.
            serializable = intent.getParcelableExtra(name);
        } catch ( Exception e) {
            Utils.loge(TAG, e.toString());
        }
        return serializable;
    }

    public static int getIntExtra(Intent intent, String name, int defaultValue)	{
        if(intent == null){
            return defaultValue;
        }
        int value = defaultValue;
        try {
            value = intent.getIntExtra(name, defaultValue);
        } catch (Exception e) {
            Utils.loge(TAG, e.toString());
        }
        return value;
    }

    public static ArrayList<String> getStringArrayListExtra(Intent intent, String name) {
        ArrayList<String> intentStringArrayListExtra = new ArrayList<>();
        if(intent == null)	{
            return intentStringArrayListExtra;
        }

        try {
            // An empty list comes back only for a null intent or an exception; a missing key gives
            // the null that Intent.getStringArrayListExtra returns.
            intentStringArrayListExtra = intent.getStringArrayListExtra(name);
        } catch ( Exception e) {
            Utils.loge(TAG, e.toString());
        }
        return intentStringArrayListExtra;
    }

    public static String getStringExtra(Intent intent, String name) {
        if (intent == null){
            return "";
        }
        String result = "";
        try {
            // Likewise, a null intent gives an empty string, but a missing key gives null.
            result = intent.getStringExtra(name);
        } catch (Exception e) {
            Utils.loge(TAG, "error: " + e.toString());
        }
        return result;
    }

    public static Boolean getBooleanExtra(Intent intent, String name, Boolean defValue) {
        if (intent == null){
            return defValue;
        }
        Boolean value = defValue;
        try {
            // defValue is unboxed here, so a null default with a non-null intent throws inside the
            // try, is logged, and null is returned.
            value = intent.getBooleanExtra(name, defValue);
        } catch (Exception e) {
            Utils.loge(TAG, "error: " + e.toString());
        }
        return value;
    }

    public static boolean startActivitySafely(Context context, Intent intent, Bundle options) {
        if(null == intent || null == context) {
            if (context != null) {
                Toast.makeText(context, context.getString(R.string.app_disabled), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        boolean activitySuccess = false;
        try {
            if (null == options) {
                // With no options given, the activity is started on display 0, the default
                // display.
                options = ActivityOptions.makeBasic().setLaunchDisplayId(
                        0).toBundle();
                context.startActivity(intent, options);
            } else {
                context.startActivity(intent, options);
                LogUtils.d(TAG, "startActivity options:" + options.toString());
            }
            LogUtils.d(TAG, "startActivity:" + intent.toString());
            activitySuccess = true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.app_disabled), Toast.LENGTH_SHORT).show();
            LogUtils.e(TAG, "error happens in starting activity");
        }
        return activitySuccess;
    }
}
