/*
 * Stores and reads this app's settings as key-value pairs in one private SharedPreferences file
 * named by FILE_NAMES. The settings are ring and notification volume, language code, start time,
 * several flags, the first recommend time, an entry counter, brightness and screen-off time. Each
 * getter reopens the file and falls back to a fixed or computed default when its key is absent.
 * Each setter opens an editor, writes one key and saves it, and three setters refuse some writes:
 * the first recommend time is kept once set, has-opened stays true once stored, and the entry
 * counter stops at ENTER_COUNT_MAX. Most setters save with apply, which is asynchronous, while the
 * brightness, brightness-mode and screen-off setters use commit, which writes before returning.
 */
package com.lanmenix.smartdrive.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

public class SpUtils {

    /**
     * Every method here opens this same file; it is public so other code can read or write the
     * same store.
     */
    public static final String FILE_NAMES = "file_names";
    private static final String RING_MODE = "ring_mode";
    private static final String NOTIFICATION_MODE = "notification_mode";
    private static final String LANGUAGE_CODE = "language_code";
    private static final String START_TIME = "start_time";
    private static final String UPDATED_REPLY_MSG = "update_reply_msg";
    private static final String OFF_HOOKED = "off_hooked";
    private static final String SUPER_VOLUME_MODE_RING = "super_volume_mode_ring";
    private static final String SUPER_VOLUME_MODE_NOTIFICATION = "super_volume_mode_notification";
    private static final String FIRST_RECOMMEND_TIME = "first_recommend_time";
    private static final String HAS_OPENED = "has_opened";
    private static final String ENTER_COUNT = "enter_count";
    private static final String BRIGHTNESS_VALUE = "Brightness_value";
    private static final String BRIGHTNESS_MODE = "brightness_mode";
    private static final String SCREEN_OFF_TIME = "screen_off_time";
    /**
     * Upper bound for addEnterCount; the stored count never goes above it through that method.
     */
    private static final int ENTER_COUNT_MAX = 5;
    private static AudioManager audioManager;

    /**
     * isRingModeType picks the key, ring when true and notification when false; the value is only
     * stored and is not applied to the device volume.
     */
    public static void setVolumeValue(Context context, boolean isRingModeType, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        if (isRingModeType) {
            editor.putInt(RING_MODE, value);
        } else {
            editor.putInt(NOTIFICATION_MODE, value);
        }
        editor.apply();
    }

    /**
     * When nothing is stored, the result is the live stream volume from AudioManager. For example,
     * if the ring stream is at 5 and RING_MODE is unset, the method returns 5.
     */
    public static int getVolumeValue(Context context, boolean isRingModeType) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        int ringMode = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int notficcationMode = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        int value;
        if (isRingModeType) {
            value = p.getInt(RING_MODE, ringMode);
        } else {
            value = p.getInt(NOTIFICATION_MODE, notficcationMode);
        }
        audioManager = null;
        return value;
    }

    public static void setCurrentLanguageValue(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putString(LANGUAGE_CODE, value);
        editor.apply();
    }

    /**
     * putLong takes a primitive, so a null value throws NullPointerException on unboxing.
     */
    public static void setStartTime(Context context, Long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putLong(START_TIME, value);
        editor.apply();
    }

    /**
     * Returns 0 when no start time was ever stored.
     */
    public static Long getStartTime(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        return p.getLong(START_TIME, 0L);
    }

    /**
     * Returns an empty string when no language code has been stored.
     */
    public static String getCurrentLanguageValue(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        return p.getString(LANGUAGE_CODE, "");
    }

    public static Boolean getIsUpdatedReplyMsg(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        return p.getBoolean(UPDATED_REPLY_MSG, false);
    }

    /**
     * Can only set the flag to true; no method here writes false back to this key.
     */
    public static void setIsUpdatedReplyMsg(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putBoolean(UPDATED_REPLY_MSG, true);
        editor.apply();
    }

    public static Boolean getOffHooked(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        return p.getBoolean(OFF_HOOKED, false);
    }

    /**
     * A null value throws NullPointerException when it is unboxed for putBoolean.
     */
    public static void setOffHooked(Context context, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putBoolean(OFF_HOOKED, value);
        editor.apply();
    }

    /**
     * The key comes from the caller and shares the file with the fixed keys above, so it must not
     * equal one of them or it would overwrite that setting.
     */
    public static void setSuperVolumeMode(Context context, Boolean value, String volumeMode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putBoolean(volumeMode, value);
        editor.apply();
    }

    public static Boolean getSuperVolumeMode(Context context, String volumeMode) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        return p.getBoolean(volumeMode, false);
    }

    /**
     * Writes only while the stored value is still 0, which means unset. A first call with 1000
     * stores 1000, and a later call with 2000 changes nothing. A call with 0 writes 0, so the slot
     * stays open.
     */
    public static void setFisrtRecommengTime(Context context, long value) {
        if (getFisrtRecommengTime(context) != 0) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putLong(FIRST_RECOMMEND_TIME, value);
        editor.apply();
    }

    public static Long getFisrtRecommengTime(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        return p.getLong(FIRST_RECOMMEND_TIME, 0L);
    }

    /**
     * Once true is stored, every later call returns early, so the flag cannot be cleared through
     * this method. While it is false, false can be written again.
     */
    public static void setHasOpened(Context context, Boolean enter) {
        if (getHasOpened(context)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putBoolean(HAS_OPENED, enter);
        editor.apply();
    }

    public static boolean getHasOpened(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        return p.getBoolean(HAS_OPENED, false);
    }

    /**
     * Increments by one and stops at the cap. A stored 4 becomes 5, and a stored 5 stays 5. The
     * count is read twice, so two concurrent callers can both write the same value.
     */
    public static void addEnterCount(Context context) {
        if (getEnterCount(context) >= ENTER_COUNT_MAX) {
            return;
        }
        int value = getEnterCount(context) + 1;
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putInt(ENTER_COUNT, value);
        editor.apply();
    }

    public static int getEnterCount(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        return p.getInt(ENTER_COUNT, 0);
    }

    /**
     * commit writes synchronously, unlike apply, and its boolean result is ignored here.
     */
    public static void setBrightnessValue(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putInt(BRIGHTNESS_VALUE, value);
        editor.commit();
    }

    public static int getBrightnessValue(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        // Falls back to 1900 when no brightness value was stored.
        return p.getInt(BRIGHTNESS_VALUE, 1900);
    }

    public static void setBrightnessMode(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putInt(BRIGHTNESS_MODE, value);
        editor.commit();
    }

    public static int getBrightnessMode(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        // Falls back to 0 when no brightness mode was stored.
        return p.getInt(BRIGHTNESS_MODE, 0);
    }

    public static void setScreenOffTime(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE).edit();
        editor.putInt(SCREEN_OFF_TIME, value);
        editor.commit();
    }

    public static int getScreenOffTime(Context context) {
        SharedPreferences p = context.getSharedPreferences(FILE_NAMES, Context.MODE_PRIVATE);
        // Falls back to 30000 when no screen-off time was stored.
        return p.getInt(SCREEN_OFF_TIME, 30000);
    }
}
