/*
 * Holds small string helpers: a null-or-empty test and two lookups that turn a selected index into
 * the label at that position of a string-array resource, returning an empty string on failure.
 */
package com.lanmenix.smartdrive.utils;

import android.content.Context;

import com.lanmenix.smartdrive.R;

public class StringUtils {

    private static final String TAG = "StringUtils";

    public static boolean isNullOrEmpty(String value) {
        // True for null or a zero-length string; a string of spaces is not empty here.
        return value == null || value.isEmpty();
    }

    /**
     * The index is used directly as an array position. An out-of-range or negative index throws
     * ArrayIndexOutOfBoundsException, which is caught and logged, and the method returns an empty
     * string.
     */
    public static String getAllowCallsFromValues(Context context, int selectedAllowCallsFrom) {
        try {
            String[] allowcallsfrom = context.getResources().getStringArray(R.array.quiet_time_drive_allow_calls_from_entry);
            return allowcallsfrom[selectedAllowCallsFrom];
        } catch (Exception ex) {
            Utils.loge(TAG, "getAllowCallsFromValues no find value");
            return "";
        }
    }

    /**
     * Maps an index to an entry of the speed array, with the same failure handling as
     * getAllowCallsFromValues.
     */
    public static String getAllowSpeedFromValues(Context context, int selectedAllowCallsFrom) {
        try {
            String[] allowcallsfrom = context.getResources().getStringArray(R.array.smart_drive_speed_entry);
            return allowcallsfrom[selectedAllowCallsFrom];
        } catch (Exception ex) {
            Utils.loge(TAG, "getAllowCallsFromValues no find value");
            return "";
        }
    }
}
