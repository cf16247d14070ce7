/*
 * Turns location fixes into a speed state and an idle timeout. startMonitor first stops whatever
 * monitor sRunning holds, then requests fixes on the main looper, so a new start replaces the
 * running monitor. Each fix is converted to km/h and posted as "1" or "0" only when the state
 * changes, and stopMonitor posts "0". The hour countdown lives in a main-looper Handler:
 * checkOneHourCountDown starts or cancels it, fixes with movement push it back while it runs, and
 * when it expires every registered listener's stopService is called.
 */
package com.lanmenix.smartdrive.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanmenix.smartdrive.SmartDriveFullApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the device speed from location updates while ride mode runs. A speed at or above the
 * limit in CommonUtils.limitSpeed (km/h) sets CommonUtils.speedState to "1", below it to "0".
 * The one-hour countdown, once started, asks the listeners to stop the service when an hour
 * passes without movement; any movement starts the hour again.
 */
public class LocationMonitor {
    private static final String TAG = "LocationMonitor";
    private static final float MS_TO_KMH = 3.6f;
    /**
     * With a minimum interval of one second and a minimum distance of zero, fixes keep coming even
     * while the device stands still.
     */
    private static final long MIN_TIME_MS = 1000L;
    private static final float MIN_DISTANCE_M = 0f;
    private static final long ONE_HOUR_MS = 60 * 60 * 1000L;
    private static final int MSG_ONE_HOUR_COUNT_DOWN = 1;
    private static final String SPEED_FAST = "1";
    private static final String SPEED_SLOW = "0";
    private static final int DEFAULT_LIMIT_SPEED = 20;

    /** The monitor whose updates run; a monitor started after it takes over. */
    private static LocationMonitor sRunning;

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final List<SpeedChangeListener> mSpeedChangeListeners = new ArrayList<>();
    private boolean mIsMonitoring = false;
    private boolean mIsCountingDown = false;

    /**
     * Uses the same looper the location updates are delivered on, so the countdown message and the
     * speed callbacks run on one thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ONE_HOUR_COUNT_DOWN) {
                LogUtils.d(TAG, "one hour without movement");
                mIsCountingDown = false;
                // Iterates over a copy, so the listener list can change during a stopService call
                // without breaking the loop.
                for (SpeedChangeListener listener : new ArrayList<>(mSpeedChangeListeners)) {
                    listener.stopService();
                }
            }
        }
    };

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A fix without a speed counts as 0 km/h, which reads as slow and does not push the
            // countdown back. For example, 10 m/s gives 36 km/h.
            onSpeedChanged(location.hasSpeed() ? location.getSpeed() * MS_TO_KMH : 0f);
        }
    };

    public LocationMonitor() {
        mContext = SmartDriveFullApp.Companion.getContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startMonitor() {
        // A second start on a monitor that is already running is ignored, and a missing
        // LocationManager leaves the monitor idle.
        if (mIsMonitoring || mLocationManager == null) {
            return;
        }
        LocationMonitor running = sRunning;
        // The previous monitor posts "0" and loses its pending countdown, so its hour cannot
        // expire after this one takes over.
        if (running != null) {
            running.stopMonitor();
            running.reMoveAllMessage();
        }
        String provider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M,
                    mLocationListener, Looper.getMainLooper());
            mIsMonitoring = true;
            sRunning = this;
            LogUtils.d(TAG, "startMonitor provider=" + provider);
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtils.e(TAG, "startMonitor failed: " + e.getMessage());
        }
    }

    public void stopMonitor() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        mIsMonitoring = false;
        // Clears sRunning only when this instance holds it, so stopping an older monitor does not
        // drop a newer one.
        if (sRunning == this) {
            sRunning = null;
        }
        CommonUtils.speedState.postValue(SPEED_SLOW);
        LogUtils.d(TAG, "stopMonitor");
    }

    /**
     * Drops only the pending countdown; stopping location updates is left to stopMonitor.
     */
    public void reMoveAllMessage() {
        mHandler.removeCallbacksAndMessages(null);
        mIsCountingDown = false;
    }

    public void addSpeedChangeListener(SpeedChangeListener listener) {
        if (listener != null && !mSpeedChangeListeners.contains(listener)) {
            mSpeedChangeListeners.add(listener);
        }
    }

    /**
     * true (re)starts the one-hour countdown, false cancels it.
     */
    public void checkOneHourCountDown(boolean start) {
        // Removing the message first keeps at most one countdown pending, so each true call moves
        // the deadline a full hour ahead.
        mHandler.removeMessages(MSG_ONE_HOUR_COUNT_DOWN);
        mIsCountingDown = start;
        if (start) {
            mHandler.sendEmptyMessageDelayed(MSG_ONE_HOUR_COUNT_DOWN, ONE_HOUR_MS);
        }
        LogUtils.d(TAG, "checkOneHourCountDown " + start);
    }

    private void onSpeedChanged(float speedKmh) {
        // At or above the limit counts as fast: with a limit of 20, 20.0 km/h gives "1" and 19.9
        // gives "0".
        String state = speedKmh >= getLimitSpeed() ? SPEED_FAST : SPEED_SLOW;
        // getValue may not yet show a value posted just before, since postValue applies later on
        // the main thread.
        if (!state.equals(CommonUtils.speedState.getValue())) {
            LogUtils.d(TAG, "speed " + speedKmh + " km/h, speedState " + state);
            CommonUtils.speedState.postValue(state);
        }
        // Only movement restarts a running countdown. A fix at 0 km/h leaves the deadline
        // unchanged, and when no countdown is running nothing starts.
        if (mIsCountingDown && speedKmh > 0f) {
            checkOneHourCountDown(true);
        }
    }

    private int getLimitSpeed() {
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so both fall back to 20 km/h.
            return Integer.parseInt(CommonUtils.limitSpeed.getValue());
        } catch (NumberFormatException e) {
            return DEFAULT_LIMIT_SPEED;
        }
    }
}
