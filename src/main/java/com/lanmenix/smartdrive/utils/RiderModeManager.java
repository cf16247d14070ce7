/*
 * Process-wide manager that applies and undoes the side effects of ride mode. turnOnMainSwitch
 * records a start time, starts the monitor service, sets the exception marker to 1 and runs
 * settingsCustom. settingsCustom saves brightness, screen timeout and volume, applies each option
 * enabled in the ride-mode table, and schedules the banner update two seconds later.
 * turnOffMainSwitch cancels that pending update and runs it at once, restores settings through
 * turnOffMainSettings (which sets the marker to 0), stops services and media, and logs the minutes
 * used. The keep-alive helpers push the resource package list to a common config service and to a
 * system setting, or clear both.
 */
package com.lanmenix.smartdrive.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.util.OplusCommonConfig;
import com.lanmenix.smartdrive.DriveModeManager;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.floatwindow.FloatingUtils;
import com.lanmenix.smartdrive.media.MediaManager;
import com.lanmenix.smartdrive.media.ablity.OCarAbilityModule;
import com.lanmenix.smartdrive.service.ServiceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

public class RiderModeManager {
    private final int mainSwitchCode = 1000;
    private static final String TAG = "RiderModeManager";
    private int mainSwitch;
    private int autoEnhanceScreenBrightnessSwitch = 1;
    private int autoLockScreenLongestSwitch = 1;
    private int enhanceReminderSwitch = 1;
    private int autoHandsFreeCallingSwitch = 1;
    private final Context context;
    private UserManager userManager = null;
    private CountDownTimer mCountDownTimer;
    private static RiderModeManager instance;
    private final Handler mHandler;
    private static final String CONFIG_SUPER_ALIVE_APP = "aiengine_appcare_alive_app_list";
    private static final String OUTDOOR_MODE_ALIVE_KEY = "outdoor_mode_alive_key";
    /**
     * Posted with a 2000 ms delay by settingsCustom and removed by turnOffMainSwitch, so it cannot
     * run after a turn-off.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            Log.d(TAG, "notifyBannerNotification");
            RideModeUtils.notifyBannerNotification(RiderModeManager.this.context);
        }

    };

    /**
     * The handler uses the main looper, so mRunnable runs on the main thread whichever thread
     * turns ride mode on.
     */
    public RiderModeManager(Context context) {
        this.context = context;
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the single instance lazily. The Context from the first call is kept, and Context
     * arguments on later calls are ignored.
     */
    public static RiderModeManager getInstance(Context context) {
        return instance != null ? instance : (instance = new RiderModeManager(context));
    }


    /**
     * The start time saved here is what calUseTime subtracts at turn-off. Always returns true.
     */
    public boolean turnOnMainSwitch(boolean fromQs) {
        Log.d(TAG, "turnOnMainSwitch");
        SpUtils.setStartTime(context , System.currentTimeMillis());
        ServiceUtils.INSTANCE.startMonitorService(context, fromQs);
        Settings.System.putInt(context.getContentResolver(), "rider_mode_main_switch_exception", 1);
        settingsCustom();

        return true;
    }

    /**
     * Current brightness, screen timeout and volume are saved before any option changes them.
     * Volume is set to maximum only when the table's max-volume column is "1".
     */
    public void settingsCustom(){
        BrightnessUtils.saveBrightnessValue(context);
        BrightnessUtils.saveScreenOffTimeValue(context);

        String autoBrightnessMode = RideModeUtils.getValueFromRideModeTable(context, "ride_mode_auto_brightness");
        if (autoBrightnessMode.equals("1")) {
            BrightnessUtils.setBrightnessMax(context, true);
        }

        String autoScreenOffMode = RideModeUtils.getValueFromRideModeTable(context, "ride_mode_auto_screen_off");
        if (autoScreenOffMode.equals("1")) {
            BrightnessUtils.setScreenOffTimeValue(context, true);
        }

        VolumeSetUtils.saveVolumeValue(context);

        boolean autoVolumeMaxStatus = "1".equals(RideModeUtils.getValueFromRideModeTable(context, "ride_mode_auto_max_volume"));

        VolumeSetUtils.setVolumeMaxOrNormal(context, autoVolumeMaxStatus, autoVolumeMaxStatus);
        setVoiceCallEnhanceSwitch(context, true);
        DriveModeManager.registerSpeakerWhenCall(context);
        // When contacts integration is enabled and auto-call is on, both speaker flags are set to
        // 1.
        if (Utils.isOplusContactsEnabled(context)) {
            if(RideModeUtils.isAutoCall(context)) {
                Settings.Global.putInt(context.getContentResolver(), "auto_speaker_in_call_ride_mode", 1);
                Settings.Global.putInt(context.getContentResolver(), "oplus_open_speaker_when_call", 1);
            }
        }
        // The flag is read back, so a flag already set to 1 also marks auto-call as "1" in the
        // table. That write is queued and lands after this method returns.
        if (Utils.isOplusContactsEnabled(context)
                && Settings.Global.getInt(context.getContentResolver(),
                "oplus_open_speaker_when_call",
                0)
                == 1) {
            RideModeUtils.setValueToRideModeTable(context,
                    "ride_mode_auto_call", "1");
        }
        String quickOpenMode = RideModeUtils.getValueFromRideModeTable(context, "ride_mode_order_fast");
        if (quickOpenMode.equals("1")) {
            Settings.System.putInt(context.getContentResolver(), "rider_mode_main_switch", 1);
        }

        String smartOpenMode = RideModeUtils.getValueFromRideModeTable(context, "ride_mode_smart_open_method");
        if (smartOpenMode.equals("1")) {
            Settings.Global.putInt(context.getContentResolver(), "ride_mode_smart_open_switch", 1);
        }

        String keepAliverMode = RideModeUtils.getValueFromRideModeTable(context, "ride_performance_optimization");
        if (keepAliverMode.equals("1")) {
            initKeepAliveApp(true);
        }
        mHandler.postDelayed(mRunnable, 2000);
    }

    /**
     * userActivity resets the screen-off timer. The pending banner update is removed before the
     * direct call. When the call comes from setRideModeSwitch, the switch is already 0 by then, so
     * the direct call turns banner blocking off.
     */
    public boolean turnOffMainSwitch() {
        LogUtils.d(TAG, "turnOffMainSwitch");
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        pm.userActivity(SystemClock.uptimeMillis(), false);
        mHandler.removeCallbacks(mRunnable);
        RideModeUtils.notifyBannerNotification(context);
        turnOffMainSettings();
        ServiceUtils.INSTANCE.stopMonitorService(context);
        FloatingUtils.stopFloatWindowService(context);
        MediaManager.INSTANCE.recycle();
        OCarAbilityModule.Companion.getInstance().recycle();
        DriveModeManager.unRegisterSpeakerWhenCall(context);
        Utils.onCommon(context, "ride_mode_used_time", calUseTime());

        return true;
    }

    /**
     * Whole minutes since the saved start time, by integer division; for example, 150000 ms gives
     * 2. Returns a boxed Long.
     */
    public Long calUseTime() {
        Long time = (System.currentTimeMillis() - SpUtils.getStartTime(context))/1000/60;
        LogUtils.d(TAG, "calUseTime" + time);
        return time;
    }

    /**
     * Undoes settingsCustom without stopping services, and dealException uses it too. Writing
     * marker 0 lets stateException tell a cleared state from the -1 default.
     */
    public void turnOffMainSettings() {
        setVoiceCallEnhanceSwitch(context, false);
        Settings.System.putInt(context.getContentResolver(), "rider_mode_main_switch_exception", 0);
        BrightnessUtils.setBrightnessMax(context, false);
        BrightnessUtils.setScreenOffTimeValue(context, false);
        VolumeSetUtils.setVolumeMaxOrNormal(context, false, false);
        if (Utils.isOplusContactsEnabled(context)) {
            Settings.Global.putInt(context.getContentResolver(), "auto_speaker_in_call_ride_mode", 0);
            Settings.Global.putInt(context.getContentResolver(), "oplus_open_speaker_when_call", 0);
        }
        Settings.System.putInt(context.getContentResolver(), "rider_mode_main_switch", 0);

        initKeepAliveApp(false);
    }

    /**
     * Records through DriveModeManager whether call noise cancellation was already on before ride
     * mode. If the setting was 1 at turn-on, voiceChanged becomes 1 and turn-off leaves the
     * setting alone. If it was 0, turn-on sets it to 1 and turn-off sets it back to 0.
     */
    public void setVoiceCallEnhanceSwitch(Context context, boolean isOn) {
        if (isOn) {
            if (Settings.System.getInt(context.getContentResolver(), "op_voice_call_nc_enabled", 0) == 1) {
                DriveModeManager.setVoiceChanged(1);
                Log.d(TAG, "setVoiceCallEnhanceSwitch already on");
                return;
            }
            DriveModeManager.setVoiceChanged(0);
            Log.d(TAG, "setVoiceCallEnhanceSwitch:" + isOn);

            Settings.System.putInt(context.getContentResolver(), "op_voice_call_nc_enabled", 1);
            DriveModeManager.registerVoiceCallNcObserver(context);
        } else {
            if (DriveModeManager.getVoiceChanged() != 1) {
                Settings.System.putInt(context.getContentResolver(), "op_voice_call_nc_enabled", 0);
            }
            DriveModeManager.unRegisterVoiceCallNcObserver(context);
        }
    }


    /**
     * When on, the resource package list goes to the config service with its uids and to the
     * system setting joined by "|", and the smooth-open flag is set where supported. When off,
     * both get an empty value and the flag is cleared.
     */
    public void initKeepAliveApp(boolean isOn) {
        if (isOn) {
            ArrayList<String> packageNameList = turnArray2List(context.getResources()
                    .getStringArray(R.array.keep_alive_applist_packnames));
            putConfigInfo(packageNameList);
            Set<String> keepAliveSet = turnArray2Set(context.getResources()
                    .getStringArray(R.array.keep_alive_applist_packnames));
            setKeepAliveSet(context, keepAliveSet);
            if (FeatureOptionUtil.isSupportSmoothOpt(context)){
                Settings.Global.putInt(context.getContentResolver(), "ride_mode_smooth_open_switch", 1);
            }
        } else {
            putConfigInfo(null);
            setKeepAliveSet(context, null);
            if (FeatureOptionUtil.isSupportSmoothOpt(context)){
                Settings.Global.putInt(context.getContentResolver(), "ride_mode_smooth_open_switch", 0);
            }
        }
    }

    private ArrayList<String> turnArray2List(String[] array) {
        return (ArrayList<String>) Arrays.stream(array).collect(Collectors.toList());
    }

    /**
     * Duplicates collapse and the set has no defined order, so the joined string's order may
     * differ from the resource array.
     */
    private Set<String> turnArray2Set(String[] array) {
        return Arrays.stream(array).collect(Collectors.toSet());
    }

    /**
     * A null set stores an empty string, which clears the list.
     */
    public void setKeepAliveSet(Context context, Set<String> keepAliveSet) {
        String keepAliveKey = keepAliveSet != null ? TextUtils.join("|", keepAliveSet) : "";
        LogUtils.d("AIEngine-SmartAppUsage", "setKeepAliveSet:" + keepAliveSet);
        Settings.System.putString(context.getContentResolver(), OUTDOOR_MODE_ALIVE_KEY, keepAliveKey);
    }

    /**
     * Stores the formatted entries under the same key that is used inside the bundle. The
     * read-back is only for the log.
     */
    private void putConfigInfo(ArrayList<String> dataList) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(CONFIG_SUPER_ALIVE_APP, setValue(dataList));
        OplusCommonConfig.getInstance().putConfigInfo(CONFIG_SUPER_ALIVE_APP, bundle, 1);
        LogUtils.d(TAG, "getConfigInfo: "
                + OplusCommonConfig.getInstance().getConfigInfo(CONFIG_SUPER_ALIVE_APP, 1));
    }

    /**
     * Formats each non-empty package name as "39|name|uid"; for example, uid 10123 gives
     * "39|name|10123". A failed lookup keeps uid -1, and the entry is still added. A null list
     * gives an empty list.
     */
    private ArrayList setValue(ArrayList<String> dataList) {
        ArrayList arrayList = new ArrayList();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                String packageName = dataList.get(i);
                if (packageName != null && !packageName.isEmpty()) {
                    int uid = -1;
                    try {
                        uid = getPackageUidAsUser(packageName, getCurrentUser());
                    } catch (Exception e) {
                        Log.d(TAG, "putConfigInfo Exception", e);
                    }
                    String value = "39|" + packageName + "|" + uid;
                    arrayList.add(value);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns -1 for an empty name or a package that is not installed for that user.
     */
    public int getPackageUidAsUser(String pkgName, int userId) {
        if (TextUtils.isEmpty(pkgName)) {
            return -1;
        }
        int uid = -1;
        try {
            uid = context.getPackageManager().getPackageUidAsUser(pkgName, userId);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d(TAG, "getPackageUidAsUser Exception", e);
        }
        LogUtils.d(TAG, "getPackageUidAsUser uid=" + uid);
        return uid;
    }

    /**
     * Returns -1 if the current user can't be read.
     */
    public int getCurrentUser() {
        int currentId = -1;
        try {
            currentId = ActivityManager.getCurrentUser();
        } catch (Exception e) {
            LogUtils.e(TAG, "getCurrentUser", e);
        }
        return currentId;
    }

    private void getSwitchState() {
    }
}
