package com.lanmenix.smartdrive.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lanmenix.smartdrive.data.RideConst;
import com.lanmenix.smartdrive.ui.RideModeFullNotification;
import com.lanmenix.smartdrive.utils.LogUtils;

/**
 * Foreground service that owns the floating panel. FloatingUtils starts it with
 * show_float_window (extra data_float_front: true makes the panel item open the home screen) or
 * hide_float_window, and stops it when ride mode ends.
 */
public class DriveModeFloatWindowService extends Service {
    private static final String TAG = "DriveModeFloatWindowService";
    /**
     * Same id as the ride mode notification, so both services share the one ongoing notification.
     */
    private static final int NOTIFICATION_ID = 100002;
    /**
     * The panel window is attached on the next traversal; the fade-in waits for it.
     */
    private static final long SHOW_DELAY_MS = 100L;

    private FloatItemManager mFloatItemManager;
    private DriveModeFloatWindowManager mFloatWindowManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mPanelAdded = false;

    private final Runnable mShowPanelRunnable = new Runnable() {
        @Override
        public void run() {
            mFloatWindowManager.showFloatPanel();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate");
        mFloatItemManager = new FloatItemManager(this);
        mFloatWindowManager = new DriveModeFloatWindowManager(this, mFloatItemManager);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, RideModeFullNotification.getInstance(getApplicationContext()).getNotification());
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        LogUtils.d(TAG, "onStartCommand " + action);
        if (RideConst.ACTION_SHOW_FLOAT_WINDOW.equals(action)) {
            showFloatWindow(intent.getBooleanExtra(RideConst.DATA_FLOAT_FRONT, false));
        } else if (RideConst.ACTION_HIDE_FLOAT_WINDOW.equals(action)) {
            mHandler.removeCallbacks(mShowPanelRunnable);
            mFloatWindowManager.hideFloatPanel();
        }
        return START_NOT_STICKY;
    }

    private void showFloatWindow(boolean front) {
        mFloatItemManager.updateFloatItemList(front);
        if (mPanelAdded) {
            mFloatWindowManager.updatedFloatItem(this);
        } else {
            mFloatWindowManager.showFloatPanelView(this, mFloatItemManager.getCurrentFloatItem());
            mPanelAdded = true;
        }
        mHandler.removeCallbacks(mShowPanelRunnable);
        mHandler.postDelayed(mShowPanelRunnable, SHOW_DELAY_MS);
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        mHandler.removeCallbacksAndMessages(null);
        mFloatWindowManager.removeFloatPanelView(this);
        mPanelAdded = false;
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
