/*
 * Runs as a started service that listens for ringer-mode, shutdown and (unless a contacts check in
 * Utils is true) headset-plug broadcasts, plus battery-saver and screen-timeout setting changes,
 * from onCreate until onDestroy unregisters them. Each non-null start intent first tries to enter
 * the foreground with the ride-mode notification, then its action picks the work: "monitor_star"
 * loads the speed limit and starts a LocationMonitor, "monitor_stop" stops and drops it, and
 * "monitor_smart_switch_state" runs its one-hour countdown check. The LocationMonitor can also end
 * the service itself through its SpeedChangeListener, which calls removeService.
 */
package com.lanmenix.smartdrive.service;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.lanmenix.smartdrive.observer.BatterySaverObserver;
import com.lanmenix.smartdrive.observer.ScreenTimeoutObserver;
import com.lanmenix.smartdrive.receiver.HeadSetChangeReceiver;
import com.lanmenix.smartdrive.receiver.RingerModeChangeReceiver;
import com.lanmenix.smartdrive.receiver.ShutdownReceiver;
import com.lanmenix.smartdrive.ui.RideModeFullNotification;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.LocationMonitor;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.SpeedChangeListener;
import com.lanmenix.smartdrive.utils.Utils;

public class MonitorService extends Service {
    private static final String TAG = "MonitorService";
    private static final Float MS_TO_KMH = 3.6f;
    private RingerModeChangeReceiver ringerModeChangeReceiver;
    private ShutdownReceiver mShutdownReceiver;
    private HeadSetChangeReceiver mHeadSetChangeReceiver;
    private LocationMonitor mLocationMonitor;
    private BatterySaverObserver mBatterySaverObserver;
    private ScreenTimeoutObserver mScreenTimeoutObserver;
    /**
     * Set from each start intent's "fromQs" extra (default false) and read by startForeground to
     * decide whether going foreground waits 500 ms.
     */
    private boolean fromQs = false;
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate");
        registerRingerModeChangeReceiver();
        registerNormalShutDownReceiver();
        registerBatterySaverObserver();
        registerScreenTimeoutObserver();
        // onDestroy repeats this check, so the headset receiver is unregistered only when it was
        // registered here; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (!Utils.isOplusContactsEnabled(this)) {
            registerHeadSetChangeReceiver();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtils.d(TAG, "onTaskRemoved");
    }

    /**
     * Stops location updates before stopSelf and clears the monitor's pending messages afterwards,
     * but unlike "monitor_stop" it keeps the mLocationMonitor reference.
     */
    private void removeService(){
        if(mLocationMonitor != null){
            mLocationMonitor.stopMonitor();

        }
        stopSelf();

        if(mLocationMonitor != null){
            mLocationMonitor.reMoveAllMessage();
        }

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it recreates a sticky service after killing it, so
        // nothing is started and the service just stays sticky.
        if (intent == null) {
            return START_STICKY;
        }
        fromQs = intent.getBooleanExtra("fromQs", false);
        // Runs before the action is checked, so every start intent goes through the
        // location-permission check and the notification.
        startForeground();

        LogUtils.d(TAG, "onStartCommand" + intent.getAction());
        if(intent != null){
            if("monitor_star".equals(intent.getAction())){
                LogUtils.d(TAG, "\u5f00\u542fgps\u5b9a\u4f4d\u670d\u52a1");
                CommonUtils.limitSpeed.setValue(RideModeUtils.getValueFromRideModeTable(getBaseContext(),"ride_mode_speed_from"));
                mLocationMonitor =new LocationMonitor();
                mLocationMonitor.startMonitor();
                // The monitor calls stopService through this listener when it decides monitoring
                // should end, and removeService then shuts the whole service down.
                mLocationMonitor.addSpeedChangeListener(new SpeedChangeListener() {
                    @Override
                    public void stopService() {
                        removeService();
                    }
                });
            }else  if("monitor_stop".equals(intent.getAction())){
                LogUtils.d(TAG, "\u5173\u95edgps\u670d\u52a1");
                // stopSelf only schedules destruction, so the monitor is stopped and cleared here
                // as well; once it is null, a later switch-state intent does nothing.
                stopSelf();

                if(mLocationMonitor != null){
                    mLocationMonitor.stopMonitor();
                    mLocationMonitor.reMoveAllMessage();
                    mLocationMonitor = null;
                }

            }else if("monitor_smart_switch_state".equals(intent.getAction())){
                // Without a running monitor, the switch-state action is ignored.
                if(mLocationMonitor != null){
                    mLocationMonitor.checkOneHourCountDown(true);
                }
            }

        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(ringerModeChangeReceiver);
        unregisterReceiver(mShutdownReceiver);
        if (!Utils.isOplusContactsEnabled(this)) {
            unregisterReceiver(mHeadSetChangeReceiver);
        }
        getContentResolver().unregisterContentObserver(mBatterySaverObserver);
        getContentResolver().unregisterContentObserver(mScreenTimeoutObserver);
        // Passing true also removes the ride-mode notification.
        stopForeground(true);
        LogUtils.d(TAG, "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach the service only through start intents.
        return null;
    }
    private void registerNormalShutDownReceiver(){
        mShutdownReceiver =  new ShutdownReceiver();
        IntentFilter shutDownFilter = new IntentFilter();
        shutDownFilter.addAction(Intent.ACTION_SHUTDOWN);
        registerReceiver(mShutdownReceiver, shutDownFilter);
    }
    private void registerRingerModeChangeReceiver(){
        ringerModeChangeReceiver = new RingerModeChangeReceiver();
        IntentFilter ringerFilter = new IntentFilter();
        ringerFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        registerReceiver(ringerModeChangeReceiver, ringerFilter);
    }
    private void registerHeadSetChangeReceiver(){
        mHeadSetChangeReceiver = new HeadSetChangeReceiver();
        IntentFilter headSetChangeFilter = new IntentFilter();
        headSetChangeFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mHeadSetChangeReceiver, headSetChangeFilter);
    }

    private void registerBatterySaverObserver() {
        mBatterySaverObserver = new BatterySaverObserver(new Handler(), this);
        // Passing true for notifyForDescendants also reports changes to URIs below this setting.
        getContentResolver().
                registerContentObserver(Settings.Global.getUriFor("low_power"), true,
                        mBatterySaverObserver);
    }
    private void registerScreenTimeoutObserver() {
        Log.d(ScreenTimeoutObserver.class.getSimpleName(), "screenTimeout changed : " );
        mScreenTimeoutObserver = new ScreenTimeoutObserver(new Handler(), this);
        getContentResolver().
                registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT), true,
                        mScreenTimeoutObserver);
    }

    /**
     * Checks permissions before going foreground: if neither fine nor coarse location is granted,
     * it calls stopSelf and returns without showing the notification. With fromQs, the Handler
     * posts the call 500 ms later on the calling thread's looper, so that delayed call runs
     * outside this try block.
     */
    private void startForeground() {
        Notification notification = RideModeFullNotification.getInstance(getBaseContext()).getNotification();

        if (getBaseContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                getBaseContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            LogUtils.d(TAG, "onCreate has no ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission");
            stopSelf();
            return;
        }
        try{
            if (fromQs) {
                // Delay going foreground when started from quick settings
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startForeground(Utils.NOTIFICATION_ID_RIDE_MODE,notification);
                        LogUtils.d(TAG, "startForeground 500ms delay");
                    }
                }, 500);
            }else {
                LogUtils.d(TAG, "startForeground no delay");
                startForeground(Utils.NOTIFICATION_ID_RIDE_MODE,notification);
            }
        }catch (Exception e){
            LogUtils.e(TAG,"error:"+e);
        }


    }

}
