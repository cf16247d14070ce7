/*
 * Stores the floating window's last position and screen rotation in a private SharedPreferences
 * file. saveLastPosition debounces writes through a main-looper handler: each call drops any
 * pending save and schedules a new one, so only the last point of a quick series is written.
 * getLastPosition parses the stored values back into a PresetPoint, or returns null. One instance
 * is shared through double-checked locking on a volatile field.
 */
package com.lanmenix.smartdrive.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lanmenix.smartdrive.utils.LogUtils;

/**
 * 浮窗位置的持久化，延迟写入SharedPreferences。
 */
public class Persistence {
    private static final String TAG = "Persistence";

    private static final String FLOAT_SETTINGS = "float_settings";

    private static final String FLOAT_LAST_POSITION = "last_position";

    private static final String FLOAT_LAST_SCREEN_ROTATION = "last_rotation";

    private static volatile Persistence sInstance;

    private Context mContext;

    private static final int MSG_SAVE_LAST_POSITION = 1;

    private static final int SAVE_DELAY_TIME = 100;

    private Handler mHandler;

    private Persistence(Context context) {
        mContext = context;
        // Bound to the main looper, so saves run on the main thread whichever thread calls
        // saveLastPosition; message objects that are not PresetPoint are ignored.
        mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case MSG_SAVE_LAST_POSITION:
                        if (msg.obj instanceof PresetPoint)
                            setSharePreference((PresetPoint) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Keeps the application context, so the singleton does not hold on to an activity.
     */
    public static Persistence getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Persistence.class) {
                if (sInstance == null) {
                    sInstance = new Persistence(context.getApplicationContext());
                    LogUtils.d(TAG, "instance created");
                }
            }
        }
        return sInstance;
    }

    /**
     * Only drops the reference; a save already queued on the old instance's handler still runs.
     */
    public static void clearInstance() {
        if (sInstance != null) {
            synchronized (Persistence.class) {
                if (sInstance != null) {
                    sInstance = null;
                    LogUtils.d(TAG, "instance recycled");
                }
            }
        }
    }

    /**
     * Example: calls at 0, 50 and 90 ms leave only the 90 ms point, which is written at 190 ms.
     * The point is held by reference, so changing its fields before the write changes what gets
     * saved.
     */
    public void saveLastPosition(PresetPoint position) {
        mHandler.removeMessages(MSG_SAVE_LAST_POSITION);
        Message msg = mHandler.obtainMessage(MSG_SAVE_LAST_POSITION, position);
        mHandler.sendMessageDelayed(msg, SAVE_DELAY_TIME);
    }

    private void setSharePreference(PresetPoint position) {
        if (position != null) {
            LogUtils.d(TAG, "setSharePrefrence");
            Persistence.putLastPosition(mContext, position.x, position.y, position.screenRotation);
        }
    }

    /**
     * Position is stored as one "x:y" string, for example "120:-40", and rotation as a separate
     * int; apply writes asynchronously.
     */
    public static void putLastPosition(Context context, int x, int y, int rotation) {
        SharedPreferences sp = context.getSharedPreferences(FLOAT_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(FLOAT_LAST_POSITION, x + ":" + y);
        editor.putInt(FLOAT_LAST_SCREEN_ROTATION, rotation);
        editor.apply();
    }

    public static PresetPoint getLastPosition(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FLOAT_SETTINGS, Context.MODE_PRIVATE);
        // Missing, malformed or non-numeric positions give null; a missing rotation defaults to 0
        // and is used only when the position parses.
        String position = sp.getString(FLOAT_LAST_POSITION, "");
        int rotation = sp.getInt(FLOAT_LAST_SCREEN_ROTATION, 0);
        PresetPoint point = null;
        if (!TextUtils.isEmpty(position)) {
            String[] split = position.split(":");
            if (split != null && split.length == 2) {
                point = new PresetPoint();
                try {
                    point.x = Integer.parseInt(split[0]);
                    point.y = Integer.parseInt(split[1]);
                } catch (NumberFormatException e) {
                    point = null;
                }
            }
        }
        if (point != null) {
            point.screenRotation = rotation;
        }
        return point;
    }

    /**
     * Mutable holder for the window x, y and screen rotation, in the shape putLastPosition stores
     * them.
     */
    public static class PresetPoint {
        public int x;
        public int y;
        public int screenRotation;
        public PresetPoint() {
        }
    }
}
