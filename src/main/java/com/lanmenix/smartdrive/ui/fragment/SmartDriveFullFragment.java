/*
 * Drives the settings screen for driving mode. It loads the preference list from an XML resource
 * and binds the switches and the navigation app menu to this fragment's change and click handlers.
 * Each new value is written into the ride mode table and, for several keys, into system or global
 * settings. onResume re-reads every switch from the table. refreshSwitch recomputes checked and
 * enabled states when the global ride_mode_switch changes, when a local UPDATE_UI broadcast
 * arrives, or when a switch that others depend on is toggled. Turning the main switch on first
 * goes through a runtime permission request: a full grant enables ride mode, and any denial opens
 * a guide dialog. Package install and removal broadcasts rebuild the navigation app menu.
 */
package com.lanmenix.smartdrive.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.garberex.appcompat.poplist.PopupListItem;
import com.garberex.appcompat.preference.COUIJumpPreference;
import com.garberex.appcompat.preference.COUIMenuPreference;
import com.garberex.appcompat.preference.COUIPreferenceCategory;
import com.garberex.appcompat.preference.COUIRecommendedPreference;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.garberex.appcompat.preference.COUISwitchWithDividerPreference;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.BasePreferenceFragment;
import com.lanmenix.smartdrive.common.ContextProviderKt;
import com.lanmenix.smartdrive.floatwindow.FloatingUtils;
import com.lanmenix.smartdrive.media.RunningMode;
import com.lanmenix.smartdrive.media.ablity.OCarAbilityModule;
import com.lanmenix.smartdrive.ui.DeskCardWidgetProvider;
import com.lanmenix.smartdrive.ui.activity.QuietTimeDriveFullActivity;
import com.lanmenix.smartdrive.ui.activity.SupportAppListForPerformanceActivity;
import com.lanmenix.smartdrive.ui.clock.ClockManager;
import com.lanmenix.smartdrive.ui.clock.MyAlarmReceiver;
import com.lanmenix.smartdrive.ui.clock.RideModeClockRulesActivity;
import com.lanmenix.smartdrive.ui.view.TileMoreSwitchPreference;
import com.lanmenix.smartdrive.ui.view.TopTipsPreference;
import com.lanmenix.smartdrive.utils.BrightnessUtils;
import com.lanmenix.smartdrive.utils.ClickUtil;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.DoubleClickUtils;
import com.lanmenix.smartdrive.utils.DpUtil;
import com.lanmenix.smartdrive.utils.FeatureOptionUtil;
import com.lanmenix.smartdrive.utils.IntentUtils;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.RiderModeManager;
import com.lanmenix.smartdrive.utils.SpUtils;
import com.lanmenix.smartdrive.utils.Utils;
import com.lanmenix.smartdrive.utils.VolumeSetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Serves as both the change listener and the click listener for its own preferences, so a single
 * key comparison chain in each callback routes every toggle to the code that persists and applies
 * it.
 */
public class SmartDriveFullFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {
    private static final String TAG = "SmartDriveFullFragment";
    private static final String SETTINGS_PACKAGE_NAME = "com.android.settings";
    private static final String CHARGE_PACKAGE_NAME = "com.oplus.battery";
    /**
     * Package and activity launched by the charge entry in the recommended section, which is added
     * only when FeatureOptionUtil reports full-scene charge support.
     */
    private static final String CHARGE_FULL_SCENEN_CLASS_NAME = "com.oplus.powermanager.fuelgaue.BatteryChargeActivity";
    private static final String SMART_TOUCH_CLASS_NAME = "com.oplus.settings.OplusSettingsAcivity.SmartTouchSettingsActivity";
    /**
     * Component of the find-device settings screen, opened by openFindMyDeviceSettings when the
     * positive button of the find-device tip is tapped.
     */
    private static final String GMS_PACKAGE_NAME = "com.google.android.gms";
    private static final String GMS_FIND_DEVICE_CLASS_NAME = "com.google.android.gms.mdm.settings.FindMyDeviceSettingsActivity";
    //current context
    private Context mContext;

    /**
     * Cached in onCreate right after the XML is loaded. refreshSwitch returns early while it is
     * null, and initRecommendView removes the recommended category through it.
     */
    private PreferenceScreen mPreferenceScreen;
    //quietTimeDrive
    private COUIJumpPreference mQuietTimeDrive;
    //desk card
    private COUIJumpPreference mDesktopCard;
    //smart Drive poi
    private COUIMenuPreference mDrivePoi;
    //smart Drive clock
    private COUISwitchWithDividerPreference mDriveClock;
    //improve brightness
    private COUISwitchPreference mImproveBrightness;
    //Maximum volume
    private COUISwitchPreference mVolumeMax;
    //call speakerphone
    private COUISwitchPreference mSpeakerInCall;
    //smart Drive switch
    private COUISwitchPreference mSmartDriveSwitch;
    //focus drive
    private COUISwitchPreference mFocusRiding;
    //smart open
    private TileMoreSwitchPreference mSmartOpen;

    /**
     * The recommended preference and its category. If no recommended entry qualifies, the category
     * is removed from the screen entirely.
     */
    private COUIRecommendedPreference mRecommended;
    private COUIPreferenceCategory mintelligent_optimization;
    private COUIPreferenceCategory mRecommended_category;

    //screen off time
    private COUISwitchPreference mExtendScreenOnTime;

    //optimizate_performance
    private COUISwitchPreference mOptimizatePerformance;

    //order faster
    private COUISwitchPreference mOrderFaster;

    /**
     * The dismissible find-device tip, shown until "ignore_find_device" is saved as true. Its
     * click listener is added in initPreference and removed in onDestroy.
     */
    private TopTipsPreference mFindDevice;

    String[] poi;

    /**
     * Maps each requested permission to a row index in the permission title and description
     * arrays. It is filled in onCreate and read by hashToSet when building the guide dialog.
     */
    private HashMap<String, Integer> Permission2StringDesc = new HashMap<>();
    /**
     * The ride_mode_poi value captured when the menu is tapped. onPreferenceChange compares
     * against it so that choosing the current app again writes nothing.
     */
    private String mPoiFromPrefIndex = "";
    private String autoFoucRideMode = "-1";
    /**
     * Taken from the launching intent's "start_from_focus_mode" extra and reset to false whenever
     * the ride mode observer fires.
     */
    private Boolean startFromFocusRide = false;

    /**
     * Prevents onStart from registering the UI update receiver a second time when the screen
     * returns to the foreground. unregisterReceiver resets it.
     */
    private Boolean updateReceiverIsRegister = false;
    private BroadcastReceiver updateReceiver;

    private static final String ACTION_SMART_TOUCH = "oplus.intent.action.settings.SMART_TOUCH";
    /**
     * These keys must match the keys in the smart_drive_settings XML; otherwise findPreference
     * returns null and the cast-and-bind calls in initPreference throw.
     */
    private static final String KEY_SMART_FOCUS_RIDE = "smart_drive_foucs_ride";
    private static final String KEY_TIP_PREFERENCE_FIND_DEVICE = "tip_preference_find_device";
    private static final String KEY_QUIET_TIME_DRIVE = "quiet_time_drive";
    private static final String KEY_VOLUME_MAX = "volume_set_max";
    private static final String KEY_SMART_CLOCK = "smart_drive_clock";
    private static final String KEY_SMART_OPEN_SWITCH = "smart_open_on_off";
    private static final String KEY_EXTEND_SCREEN_OFF = "extend_screen_off_time";
    private static final String KEY_CALL_SPEAKER = "call_to_speaker";
    private static final String KEY_IMPROVE_SCEEN_BRIGHT = "improve_screen_brightness";
    private static final String KEY_SMART_SHOW = "quiet_time_display";
    private static final String KEY_SMART_CALL = "quiet_time_call";
    private static final String KEY_SMART_DRIVE_SWITCH = "smart_drive_switch";
    private static final String KEY_SMART_DRIVE_POI = "smart_drive_poi";
    private static final String KEY_INTENTION_OPTIMIZATION = "intelligent_optimization";
    private static final String KEY_PERFORMANCE_OPTIMIZATION = "performance_optimization";
    private static final String KEY_SMART_ORDER_FASTER = "smart_order_faster";
    private static final String CREATE_DESK_CARD = "create_desk_card";
    private static final String KEY_RECOMMEND_FUNCTION = "recommend_function";
    private static final String KEY_RECOMMEND_FUNCTION_CATEGORY = "recommend_function_category";

    /**
     * The whole set requested when ride mode is switched on, not only location.
     * checkSelfPermissions walks this array, so a new entry also needs a mapping in
     * initPermissionToDesc, or it is silently left out of the guide dialog.
     */
    private static final String[] mPermissions = {
            "android.permission.ACCESS_COARSE_LOCATION",      //定位信息
            "android.permission.ACCESS_FINE_LOCATION",          //定位信息
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.READ_CALL_LOG",            //跟拨打电话有关
            "android.permission.READ_CONTACTS",            //跟联系人读取有关
            "android.permission.READ_PHONE_STATE",         //跟电话有关
            "android.permission.ANSWER_PHONE_CALLS",       //跟电话有关
            "android.permission.SEND_SMS",                  //跟短信功能相关
            "android.permission.WRITE_CALL_LOG",          //写入电话记录
    };

    /**
     * Row positions in the permission title and description arrays. Several permissions share a
     * row: both call log permissions use 3, and phone state and answer calls use 5. The set built
     * by hashToSet therefore shows each description once.
     */
    private static final int COARSE_LOCATION_DESC_INDEX = 0;
    private static final int FINE_LOCATION_DESC_INDEX = 1;
    private static final int NOTIFICATIONS_DESC_INDEX = 2;
    private static final int CALL_LOG_DESC_INDEX = 3;
    private static final int CONTACTS_STATE_DESC_INDEX = 4;
    private static final int PHONE_STATE_DESC_INDEX = 5;
    private static final int SEND_SMS_DESC_INDEX = 6;
    /**
     * Request code that onRequestPermissionsResult checks, so results of other requests are
     * ignored.
     */
    private static final int PERMISSIONS_REQUEST = 102;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "onCreate");
        // Stored once and reused by every handler and dialog. It stays valid only while the
        // fragment is attached.
        mContext = getContext();
        startFromFocusRide = getActivity().getIntent().getBooleanExtra("start_from_focus_mode", false);
        LogUtils.d(TAG, "startFromFocusRide: " + startFromFocusRide);
        // Must run before initPreference, because the preferences are looked up by key in the
        // screen this call inflates.
        addPreferencesFromResource(R.xml.smart_drive_settings);
        mPreferenceScreen = getPreferenceScreen();

        // Binds the preference fields before the observers below are set up, since their callbacks
        // dereference those fields.
        initPreference();

        // The LiveData observer is tied to this fragment's lifecycle, so it stops on destroy
        // without an explicit removal.
        RunningMode.runningMode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer data) {
                LogUtils.d(TAG, "launcherActivityLaunchType  onChanged data: " + data);
                // Returns early until initPreference has assigned the switches, so an early
                // emission does not touch unbound preferences.
                if (mSmartDriveSwitch == null) {
                    return;
                }
                updateDesktopCardState();
            }
        });
        refreshPoi();
        // Listens for package changes so the navigation menu tracks installed apps. It is
        // unregistered in onDestroy.
        registerReceiver();
        registerObserver();
        // Fills the permission-to-description map before any permission result can arrive, since
        // the guide dialog depends on it.
        initPermissionToDesc();

        SpUtils.addEnterCount(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart");
        // The receiver is created and registered only once per registration cycle. The flag
        // survives repeated onStart calls until onDestroy clears it.
        if (!updateReceiverIsRegister) {
            updateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // requireNonNull throws if the intent carries no action. The filter registers
                    // one action, so only that action reaches this switch.
                    switch (Objects.requireNonNull(intent.getAction())) {
                        case "com.lanmenix.smartdrive.action.UPDATE_UI":
                            Log.d(TAG, "receive refresh settings page broadcast");
                            refreshSwitch();
                            break;
                        default:
                            break;
                    }
                }
            };
            IntentFilter settings = new IntentFilter();
            settings.addAction("com.lanmenix.smartdrive.action.UPDATE_UI");
            // LocalBroadcastManager delivers only broadcasts sent inside this process through the
            // same manager.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver, settings);
            updateReceiverIsRegister = true;
        }
        // Re-evaluated on every start, so a tip dismissed through the find-device screen is hidden
        // when the user comes back.
        setFindDeviceVisble();
        OCarAbilityModule.Companion.getInstance().init();
    }

    /**
     * refresh UI switch status
     */
    private void refreshSwitch() {
        // Reconciles checked and enabled states with persisted values. It reads the global ride
        // mode flag, the smart open method and the clock rule count. The six secondary switches
        // are disabled only when ride mode, smart open and an active clock are all off.
        Utils.logd(TAG, "refreshSwitch");
        if (mPreferenceScreen == null) {
            return;
        }
        // getString and resource access fail on a detached fragment, which can happen when the
        // observer or a broadcast arrives late.
        if (!isAdded() || getContext() == null) {
            Log.i(TAG, "fragment not add , do not refresh title");
            return;
        }
        // A missing global value defaults to 0, so on a fresh device ride mode counts as off.
        int rideModeSwitch = Settings.Global.getInt(mContext.getContentResolver(), "ride_mode_switch", 0);
        boolean driverMode = (rideModeSwitch == 1);
        boolean smartOpenSwitch = RideModeUtils.getValueFromRideModeTable(mContext,
                "ride_mode_smart_open_method").equals("1");
        boolean clockSwitch;
        int size = ClockManager.Companion.getInstance().getChoiceClocksSize();
        Log.d(TAG, "mDriveClock.isChecked())" + mDriveClock.isChecked());
        // Example: with 3 clock rules and the clock switch checked, the summary becomes the plural
        // rule count for 3 and clockSwitch is true. With 3 rules but the switch off, the summary
        // reads closed and clockSwitch is false.
        if (size > 0) {
            if (mDriveClock.isChecked()) {
                clockSwitch = true;
                mDriveClock.setSummary(mContext.getResources().getQuantityString(R.plurals.colock_rules_count,
                        size, size));
            } else {
                String str = getString(R.string.closed);
                mDriveClock.setSummary(str);
                clockSwitch = false;
            }
        } else {
            // With no clock rules the clock switch is forced off, whatever the table holds, and
            // the summary tells the user nothing is set.
            mDriveClock.setChecked(false);
            String str = getString(R.string.not_set);
            mDriveClock.setSummary(str);
            clockSwitch = false;
        }
        Utils.logd(TAG, "refreshSwitch rideModeSwitch:" + rideModeSwitch);
        if (rideModeSwitch == 1) {
            mSmartDriveSwitch.setChecked(true);
        } else {
            mSmartDriveSwitch.setChecked(false);
        }
        Utils.logd(TAG, "refreshSwitch smartOpenSwitch:" + smartOpenSwitch);
        Utils.logd(TAG, "refreshSwitch clockSwitch" + clockSwitch);
        // Example: ride mode 0, smart open "0", clock off: all three conditions are false, so
        // order faster, performance, brightness, volume, speaker and screen time are all greyed
        // out. Turning any one source on enables them all.
        if (!driverMode && !smartOpenSwitch && !clockSwitch) {
            mOrderFaster.setEnabled(false);
            mOptimizatePerformance.setEnabled(false);
            mImproveBrightness.setEnabled(false);
            mVolumeMax.setEnabled(false);
            mSpeakerInCall.setEnabled(false);
            mExtendScreenOnTime.setEnabled(false);
        } else {
            Utils.logd(TAG, "refreshSwitch smartOpenSwitch:222");
            mOrderFaster.setEnabled(true);
            mOptimizatePerformance.setEnabled(true);
            mImproveBrightness.setEnabled(true);
            mVolumeMax.setEnabled(true);
            mSpeakerInCall.setEnabled(true);
            mExtendScreenOnTime.setEnabled(true);
        }
        // Focus riding is usable only while ride mode is on and RideModeUtils reports no state
        // exception. Otherwise it is disabled even if checked.
        if (driverMode && !RideModeUtils.stateException(mContext)) {
            mFocusRiding.setEnabled(true);
        } else {
            mFocusRiding.setEnabled(false);
        }

        // When enhanced volume is disallowed on this device, the persisted flag is cleared and the
        // switch unchecked, so the table and the UI agree.
        if (VolumeSetUtils.disableEnhanceVolume(mContext, false)) {
            RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_mode_auto_max_volume", "0");
            mVolumeMax.setChecked(false);
        }
        mSpeakerInCall.setChecked(RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_auto_call")
                .equals("1"));
        // Unlike the others, the focus ride switch is never persisted by the framework (its
        // handler returns false), so its checked state must be restored here from the table.
        boolean focusRideOff = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_focus_ride_off")
                .equals("1");
        mFocusRiding.setChecked(focusRideOff);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads every switch from the table first. refreshSwitch then overrides the clock, volume,
        // speaker, focus and main switch states with its stricter rules, so this order matters.
        initPreferenceState();
        LogUtils.d(TAG, "onResume");
        updateDesktopCardState();
        refreshSwitch();
    }

    /**
     * The handler on the main looper makes onChange run on the main thread, where preference views
     * can be updated.
     */
    private ContentObserver mSmartDriveSwitchObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            Utils.logd(TAG, "settings onChange selfChange:" + selfChange);
            refreshSwitch();
            // Any external change to ride mode clears the focus ride launch flag.
            startFromFocusRide = false;
        }
    };

    private void registerObserver() {
        // notifyForDescendants is true, so changes to URIs under the ride_mode_switch setting also
        // trigger the observer.
        mContext.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor("ride_mode_switch"), true, mSmartDriveSwitchObserver);
    }

    private void unregisterObserver() {
        mContext.getContentResolver().unregisterContentObserver(mSmartDriveSwitchObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both the package receiver and the local UI receiver, and resets the registration
        // flag for the next instance.
        unregisterReceiver();
        unregisterObserver();
        // Matches the addTopTipsClickLister in initPreference, so the tip view no longer calls
        // into this destroyed fragment.
        mFindDevice.removeTopTipsClickLister(topTipClickLister);
    }

    /**
     * Both buttons save "ignore_find_device". The negative button also hides the tip at once.
     * After the positive button, the tip is hidden by setFindDeviceVisble in the next onStart.
     */
    TopTipsPreference.TopTipsClickLister topTipClickLister = new TopTipsPreference.TopTipsClickLister() {
        @Override
        public void onPositiveClick() {
            openFindMyDeviceSettings();
            Utils.savePreferenceBooleanValue(mContext, "ignore_find_device", true);
        }

        @Override
        public void onNegativeClick() {
            Utils.savePreferenceBooleanValue(mContext, "ignore_find_device", true);
            mFindDevice.setVisible(false);
        }
    };

    /**
     * close smart alarm switch
     */
    public void closeAlarmSwitch() {
        // Acts only when the clock is on. This is how enabling smart open keeps the clock and
        // smart open from both being on. The clock flag in the table is cleared and an explicit
        // alarmClear broadcast goes to MyAlarmReceiver inside this package.
        if (mDriveClock.isChecked()) {
            mDriveClock.setChecked(false);
            RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_mode_smart_clock_open", "0");
            Intent intent = new Intent(mContext, MyAlarmReceiver.class);
            intent.setPackage("com.lanmenix.smartdrive");
            intent.setAction("com.lanmenix.alarmClear");
            mContext.sendBroadcast(intent);
            Toast.makeText(mContext, getString(R.string.smart_driver_timer_on_state_off), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * close smart drive open switch
     */
    public void closeSmartOpenSwitch() {
        // Counterpart of closeAlarmSwitch, called when the clock is enabled. It clears the smart
        // open method in the table and the global smart open flag, then tells the user with a
        // toast.
        if (mSmartOpen.isChecked()) {
            mSmartOpen.setChecked(false);
            RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_mode_smart_open_method", "0");
            Settings.Global.putInt(mContext.getContentResolver(), "ride_mode_smart_open_switch", 0);
            Toast.makeText(mContext, getString(R.string.open_method_follow_app_off), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        String key = preference.getKey();
        String indexValue = String.valueOf(o);
        int index = Utils.covertStringToInt(indexValue);
        // Example: a switch turned on gives o=TRUE, so indexValue "true", tableValue "1" and
        // isCheck true. A menu value such as "2" gives tableValue "0" and isCheck false, and only
        // index is meaningful for it.
        String tableValue = Boolean.parseBoolean(indexValue) ? "1" : "0";
        boolean isCheck = Boolean.parseBoolean(indexValue);
        Log.d(TAG, "key" + key + "indexValue" + indexValue + "index" + index + "tableValue" + tableValue + "isCheck"
                + isCheck);
        Utils.logd(TAG, "onPreferenceChange key=" + key + ",o:" + o);
        if (KEY_SMART_DRIVE_SWITCH.equals(key)) {
            // A rapid second tap is rejected, so ride mode is not toggled twice in quick
            // succession.
            if (ClickUtil.isDoubleClick()) {
                return false;
            }
            if (isCheck) {
                // Turning on does not write the flag here. It is written only after all
                // permissions are granted, directly or in onRequestPermissionsResult.
                // refreshSwitch later resets the switch from the global value.
                requestLocationPermission();
            } else {
                LogUtils.d(TAG, "exitSmartDrive  pid = " + android.os.Process.myPid());
                CommonUtils.quitDriveMode(true);
                RideModeUtils.setRideModeSwitch(mContext, "0");
            }
        } else if (KEY_SMART_OPEN_SWITCH.equals(key)) {
            // Persisted in both the ride mode table and the global setting. parseInt is given only
            // "1" or "0", so it cannot fail.
            Utils.onCommon(mContext, "ride_mode_switch_smart_open", tableValue);
            RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_mode_smart_open_method", tableValue);
            Settings.Global.putInt(mContext.getContentResolver(), "ride_mode_smart_open_switch",
                    Integer.parseInt(tableValue));
            // Smart open and the drive clock cannot both be on: enabling smart open turns the
            // clock off.
            if (isCheck) {
                closeAlarmSwitch();
            }
            // Refreshed because enabling or disabling smart open changes which secondary switches
            // are enabled.
            refreshSwitch();
        } else if (KEY_SMART_DRIVE_POI.equals(key)) {
            try {
                // Handles both value forms. A display name is mapped to its position by this loop,
                // and the last match wins. An index string matches no name and keeps the index
                // parsed above. Example: names [A, B, C] and a pick of B give index 1 and the
                // string "1".
                for (int i = 0; i < getPoiNameList().size(); i++) {
                    if (getPoiNameList().get(i).equals(indexValue)) {
                        index = i;
                    }
                }
                indexValue = Utils.covertIntToString(index);
                // The table and the menu label are written only when the choice differs from the
                // value captured when the menu was opened.
                if (!indexValue.equals(mPoiFromPrefIndex)) {
                    mDrivePoi.setValue(indexValue);
                    RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_poi",
                            indexValue);
                    mDrivePoi.setAssignment(getPoiNameList().get(index));
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
                return false;
            }
        } else if (KEY_SMART_CLOCK.equals(key)) {
            // Without clock rules the switch cannot turn on. The dialog offers to open the rules
            // screen, and false keeps the switch off.
            if (ClockManager.Companion.getInstance().getChoiceClocksSize() == 0) {
                showAddClockDialog();
                return false;
            }
            mDriveClock.setChecked(isCheck);
            RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_mode_smart_clock_open",
                    tableValue);
            if (isCheck) {
                // Enabling schedules alarms from the current rules and turns smart open off.
                // Disabling sends the same explicit alarmClear broadcast used by closeAlarmSwitch.
                MyAlarmReceiver.refreshAndSetAlarm(mContext, false, false);
                closeSmartOpenSwitch();
            } else {
                Intent intent = new Intent(mContext, MyAlarmReceiver.class);
                intent.setPackage("com.lanmenix.smartdrive");
                intent.setAction("com.lanmenix.alarmClear");
                mContext.sendBroadcast(intent);
            }
            refreshSwitch();
        } else if (KEY_IMPROVE_SCEEN_BRIGHT.equals(key)) {
            // The preference is always persisted. Brightness itself changes only while ride mode
            // is on. When enabling, the current brightness is recorded before setBrightnessMax is
            // called with true.
            Utils.onCommon(mContext, "ride_mode_switch_improve_bright", tableValue);
            RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_auto_brightness", tableValue);
            if (RideModeUtils.getRideModeSwitch(mContext)) {
                Log.d(TAG, "isCheck+KEY_IMPROVE_SCEEN_BRIGHT" + isCheck);
                if (isCheck) {
                    BrightnessUtils.saveBrightnessValue(mContext);
                } else {
                    Toast.makeText(mContext, R.string.improve_screen_brightness_off, Toast.LENGTH_SHORT).show();
                }
                BrightnessUtils.setBrightnessMax(mContext, isCheck);
            }
        } else if (KEY_VOLUME_MAX.equals(key)) {
            Utils.onCommon(mContext, "ride_mode_switch_max_volume", tableValue);
            // While ride mode is on, the current volume is recorded first when enabling. If
            // setVolumeMaxOrNormal fails, the table is left untouched and the toggle is rejected.
            // With ride mode off, only the table is written.
            if (RideModeUtils.getRideModeSwitch(mContext)) {
                if (isCheck) {
                    VolumeSetUtils.saveVolumeValue(mContext);
                }
                if (!VolumeSetUtils.setVolumeMaxOrNormal(mContext, isCheck, true)) {
                    return false;
                }
                RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_mode_auto_max_volume",
                        tableValue);
            } else {
                RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_mode_auto_max_volume",
                        tableValue);
            }
        } else if (KEY_CALL_SPEAKER.equals(key)) {
            Utils.onCommon(mContext, "ride_mode_switch_call_speaker", tableValue);
            RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_auto_call", tableValue);
            // The two global speaker keys are touched only when the contacts check in Utils
            // passes. They are set only while ride mode is on, but cleared regardless of ride
            // mode.
            if (Utils.isOplusContactsEnabled(mContext)) {
                if (isCheck) {
                    if (RideModeUtils.getRideModeSwitch(mContext)) {
                        Settings.Global.putInt(mContext.getContentResolver(),
                                "auto_speaker_in_call_ride_mode", 1);
                        Settings.Global.putInt(mContext.getContentResolver(), "oplus_open_speaker_when_call", 1);
                    }
                } else {
                    Settings.Global.putInt(mContext.getContentResolver(),
                            "auto_speaker_in_call_ride_mode", 0);
                    Settings.Global.putInt(mContext.getContentResolver(), "oplus_open_speaker_when_call", 0);
                }
            }
        } else if (KEY_EXTEND_SCREEN_OFF.equals(key)) {
            Utils.onCommon(mContext, "ride_mode_switch_screen_off", tableValue);
            RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_mode_auto_screen_off",
                    tableValue);
            // The table is always written. The screen-off timeout is changed only while ride mode
            // is on, with the current value recorded first when enabling.
            if (RideModeUtils.getRideModeSwitch(mContext)) {
                if (isCheck) {
                    BrightnessUtils.saveScreenOffTimeValue(mContext);
                }
                BrightnessUtils.setScreenOffTimeValue(mContext, isCheck);
            }
        } else if (KEY_SMART_FOCUS_RIDE.equals(key)) {
            // Always returns false, so the framework never stores this switch. The handler
            // persists the value and sets the checked state itself. Turning it on shows the
            // floating window only while ride mode is active, and turning it off stops the
            // floating window service.
            if (tableValue.equals("1")) {
                RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_mode_focus_ride_off",
                        tableValue);
                mFocusRiding.setChecked(true);
                if (RideModeUtils.getRideModeSwitch(mContext)) {
                    gotoFocusModePage();
                }
            } else {
                RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_mode_focus_ride_off",
                        tableValue);
                FloatingUtils.stopFloatWindowService(mContext);
                mFocusRiding.setChecked(false);
            }
            return false;
        } else if (KEY_SMART_ORDER_FASTER.equals(key)) {
            Utils.onCommon(mContext, "ride_mode_switch_order_fast", tableValue);
            // The system rider_mode_main_switch is changed only while ride mode is on. The table
            // value is written either way, so it applies the next time ride mode starts.
            if (RideModeUtils.getRideModeSwitch(mContext)) {
                if (isCheck) {
                    Settings.System.putInt(mContext.getContentResolver(),
                            "rider_mode_main_switch", 1);
                } else {
                    Settings.System.putInt(mContext.getContentResolver(),
                            "rider_mode_main_switch", 0);
                }
            }
            RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_order_fast", tableValue);
        } else if (KEY_PERFORMANCE_OPTIMIZATION.equals(key)) {
            Utils.onCommon(mContext, "ride_mode_switch_performance_optimization", tableValue);
            RideModeUtils.setValueToRideModeTableDirectly(mContext, "ride_performance_optimization",
                    tableValue);
            // The keep-alive setup in RiderModeManager runs only while ride mode is on. Otherwise
            // only the table value changes.
            if (RideModeUtils.getRideModeSwitch(mContext)) {
                RiderModeManager.getInstance(mContext).initKeepAliveApp(isCheck);
            }
        }
        return true;
    }

    private void showAddWidgetDialog() {
        // Does nothing when the card is already on the desktop. The dialog is not cancelable, so
        // only its buttons close it. The positive button requests the widget and then goes to the
        // home screen. Cancel re-enables the desktop card entry.
        if (CommonUtils.checkDeskCardWidgetStatus(mContext)) return;
        AlertDialog alertDialog = new COUIAlertDialogBuilder(mContext, R.style.COUIAlertDialog_Custom).
                setTitle(getResources().getString(R.string.add_desktop_card)).
                setCustomDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.card, null)).
                setCustomMessage(getResources().getString(R.string.ai_smart_drive)).
                setPositiveButton(getResources().getString(R.string.text_add),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                addWidget();
                                jumpToLauncher(mContext);

                            }
                        }).
                setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mDesktopCard.setEnabled(true);
                            }
                        }).
                setCancelable(false).
                show();
        // The window and its decor view exist only after show(), so the custom image is resized
        // here to 288 by 132 dp, converted to pixels by DpUtil.
        if (alertDialog.getWindow() != null) {
            ImageView imageView = alertDialog.getWindow().getDecorView().findViewById(R.id.customImageview);
            if (imageView != null) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = DpUtil.dpToPx(mContext, 288);
                params.height = DpUtil.dpToPx(mContext, 132);
                imageView.setLayoutParams(params);
            }
        }
    }

    private void showAddClockDialog() {
        // The settings button registers ClockManager before opening the rules screen. This is the
        // same sequence as the clock's main-layout click.
        new COUIAlertDialogBuilder(mContext, R.style.COUIAlertDialog_BottomWarning).
                setTitle(getResources().getString(R.string.clock_dialog_title)).
                setPositiveButton(getResources().getString(R.string.settings),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ClockManager.Companion.getInstance().register(mContext);
                                Intent intent = new Intent(getContext(),
                                        RideModeClockRulesActivity.class);
                                startActivity(intent);
                            }
                        }).
                setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).
                setCancelable(false).
                show();
    }

    /**
     * add desk card
     */
    private void addWidget() {
        // Asks the launcher's content provider to add this app's widget by calling
        // requestAddWidget with "package/class" as the argument. The success flag in the reply is
        // only logged. An unstable client is used, so the provider's process dying does not take
        // this process down. The client is always closed in finally.
        ComponentName componentName = new ComponentName(mContext.getApplicationContext(),
                DeskCardWidgetProvider.class);
        Uri uri = Uri.parse("content://com.android.launcher.OplusFavoritesProvider");
        ContentProviderClient client =
                mContext.getApplicationContext().getContentResolver().acquireUnstableContentProviderClient(uri);
        try {
            if (client != null) {
                Bundle result = client.call("requestAddWidget",
                        componentName.getPackageName() + "/" + componentName.getClassName(),
                        null);
                if (result != null) {
                    boolean isSuccess = result.getBoolean("is_request_success");
                    Log.d(TAG, "call isSuccess=" + isSuccess);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "e=" + e);
        } finally {
            if (client != null) {
                client.close();
            }
        }

    }

    /**
     * Returns the labels of the installed apps from drive_poi_list, in array order, skipping
     * packages that are not installed. refreshPoi applies the same filter, so positions here match
     * the menu's index values.
     */
    private List<String> getPoiNameList() {
        String[] pkgList = mContext.getResources().getStringArray(R.array.drive_poi_list);
        List<String> sortNameList = new ArrayList<>();
        String name;
        for (String s : pkgList) {
            name = getName(s);
            if (name != null) {
                sortNameList.add(name);
            }
        }
        return sortNameList;
    }

    /**
     * jump to launcher
     *
     * @param context context
     */
    private void jumpToLauncher(Context context) {
        // Starts the home screen. NEW_TASK is set because the passed context need not be an
        // activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        Utils.logd(TAG, "onPreferenceTreeClick key=" + key);
        // Records the stored navigation app before the menu opens, so onPreferenceChange can tell
        // whether the pick actually changed.
        if (KEY_SMART_DRIVE_POI.equals(key)) {
            mPoiFromPrefIndex = RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_poi");
        }
        // The desktop card entry has no click listener. It is handled here, and returning true
        // stops the default handling.
        if (CREATE_DESK_CARD.equals(key)) {
            showAddWidgetDialog();
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }

    /**
     * init preference
     */
    private void initPreference() {
        // Each lookup is cast to the type declared in the XML. A missing key or a different widget
        // type throws during onCreate.
        mintelligent_optimization = (COUIPreferenceCategory) findPreference(
                KEY_INTENTION_OPTIMIZATION);
        mFindDevice = (TopTipsPreference) findPreference(KEY_TIP_PREFERENCE_FIND_DEVICE);
        mFindDevice.addTopTipsClickLister(topTipClickLister);
        mSmartDriveSwitch = (COUISwitchPreference) findPreference(KEY_SMART_DRIVE_SWITCH);
        mSmartDriveSwitch.setOnPreferenceChangeListener(this);
        mSmartOpen = (TileMoreSwitchPreference) findPreference(KEY_SMART_OPEN_SWITCH);
        mSmartOpen.setOnPreferenceChangeListener(this);
        // Tapping the summary span of the smart open tile opens the supported app list with type
        // 2. Taps on the switch still go to onPreferenceChange.
        mSmartOpen.setIsEnableClickSpan(true);
        mSmartOpen.setMoreSummaryClickListener(new TileMoreSwitchPreference.OnMoreSummaryClickListener() {
            @Override
            public void onMainLayoutClick() {
                jumpPerformanceOptimizationDrive(2);
            }
        });
        mDriveClock = (COUISwitchWithDividerPreference) findPreference(KEY_SMART_CLOCK);
        mDriveClock.setOnPreferenceChangeListener(this);
        // The main area of the clock row opens the rules screen, and its switch part goes to
        // onPreferenceChange. onPreferenceClick therefore leaves the clock key empty.
        mDriveClock.setOnMainLayoutListener(new COUISwitchWithDividerPreference.OnMainLayoutClickListener() {
            @Override
            public void onMainLayoutClick() {
                ClockManager.Companion.getInstance().register(mContext);
                Intent intent = new Intent(getContext(), RideModeClockRulesActivity.class);
                startActivity(intent);
            }
        });
        mImproveBrightness = (COUISwitchPreference) findPreference(KEY_IMPROVE_SCEEN_BRIGHT);
        mImproveBrightness.setOnPreferenceChangeListener(this);
        mVolumeMax = (COUISwitchPreference) findPreference(KEY_VOLUME_MAX);
        mVolumeMax.setOnPreferenceChangeListener(this);
        mSpeakerInCall = (COUISwitchPreference) findPreference(KEY_CALL_SPEAKER);
        mSpeakerInCall.setOnPreferenceChangeListener(this);
        mExtendScreenOnTime = (COUISwitchPreference) findPreference(KEY_EXTEND_SCREEN_OFF);
        mExtendScreenOnTime.setOnPreferenceChangeListener(this);
        mOptimizatePerformance = (COUISwitchPreference) findPreference(
                KEY_PERFORMANCE_OPTIMIZATION);
        mOptimizatePerformance.setOnPreferenceChangeListener(this);
        mOrderFaster = (COUISwitchPreference) findPreference(KEY_SMART_ORDER_FASTER);
        mOrderFaster.setOnPreferenceChangeListener(this);
        mFocusRiding = (COUISwitchPreference) findPreference(KEY_SMART_FOCUS_RIDE);
        mFocusRiding.setOnPreferenceChangeListener(this);
        mDrivePoi = (COUIMenuPreference) findPreference(KEY_SMART_DRIVE_POI);
        mDrivePoi.setOnPreferenceChangeListener(this);
        mQuietTimeDrive = (COUIJumpPreference) findPreference(KEY_QUIET_TIME_DRIVE);
        // Only the quiet time entry uses the click listener. The desktop card is handled in
        // onPreferenceTreeClick instead.
        mQuietTimeDrive.setOnPreferenceClickListener(this);
        mDesktopCard = (COUIJumpPreference) findPreference(CREATE_DESK_CARD);
        mRecommended = (COUIRecommendedPreference) findPreference(KEY_RECOMMEND_FUNCTION);
        initRecommendView();
        setFindDeviceVisble();
        // Smart open is hidden on devices without the outdoor feature, but it stays bound and is
        // still refreshed.
        if (!FeatureOptionUtil.hasOutDoorFeature()) {
            mSmartOpen.setVisible(false);
        }
    }

    private void initPreferenceState() {
        // Each switch is checked only when its table value is exactly "1". Any other value,
        // including an empty one, leaves it unchecked.
        mSmartOpen.setChecked(RideModeUtils.getValueFromRideModeTable(mContext,
                "ride_mode_smart_open_method").equals("1"));
        mDriveClock.setChecked(RideModeUtils.getValueFromRideModeTable(mContext,
                "ride_mode_smart_clock_open").equals("1"));
        mOrderFaster.setChecked(RideModeUtils.getValueFromRideModeTable(mContext,
                "ride_mode_order_fast").equals("1"));
        mOptimizatePerformance.setChecked(RideModeUtils.getValueFromRideModeTable(mContext,
                "ride_performance_optimization").equals("1"));
        mImproveBrightness.setChecked(RideModeUtils.getValueFromRideModeTable(mContext,
                "ride_mode_auto_brightness").equals("1"));
        mVolumeMax.setChecked(RideModeUtils.getValueFromRideModeTable(mContext,
                "ride_mode_auto_max_volume").equals("1"));
        mSpeakerInCall.setChecked(RideModeUtils.getValueFromRideModeTable(mContext,
                "ride_mode_auto_call").equals("1"));
        mExtendScreenOnTime.setChecked(RideModeUtils.getValueFromRideModeTable(mContext,
                "ride_mode_auto_screen_off").equals("1"));
        mFocusRiding.setChecked(RideModeUtils.getValueFromRideModeTable(mContext,
                "ride_mode_focus_ride_off").equals("1"));
    }

    private void initRecommendView() {
        // Adds one entry for each supported feature, each opening its target through
        // startActivitySafely. If neither feature is supported, the whole recommended category is
        // removed instead of showing an empty card.
        boolean hasRecommended = false;
        List<COUIRecommendedPreference.RecommendedEntity> recommendedList = new ArrayList<COUIRecommendedPreference.RecommendedEntity>();
        if (FeatureOptionUtil.isSupportFullSceneCharge(mContext)) {
            recommendedList.add(new COUIRecommendedPreference.RecommendedEntity(
                    getString(R.string.smart_drive_recommend_fuction_charge),
                    new COUIRecommendedPreference.OnRecommendedClickListener() {
                        @Override
                        public void onRecommendedClick(View view) {
                            ComponentName chargeComponentName = new ComponentName(CHARGE_PACKAGE_NAME,
                                    CHARGE_FULL_SCENEN_CLASS_NAME);
                            Intent chargeIntent = new Intent().setComponent(chargeComponentName);
                            Utils.startActivitySafely(mContext, chargeIntent);
                        }
                    }));
            hasRecommended = true;
        }
        if (FeatureOptionUtil.isSupportSmartTouch(mContext)) {
            recommendedList.add(new COUIRecommendedPreference.RecommendedEntity(
                    getString(R.string.smart_drive_recommend_touch_mode),
                    new COUIRecommendedPreference.OnRecommendedClickListener() {
                        @Override
                        public void onRecommendedClick(View view) {
                            Intent touchModeIntent = new Intent().setAction(ACTION_SMART_TOUCH);
                            Utils.startActivitySafely(mContext, touchModeIntent);
                        }
                    }));
            hasRecommended = true;
        }

        if (hasRecommended) {
            mRecommended.setData(recommendedList);
        } else {
            mRecommended_category = (COUIPreferenceCategory) findPreference(
                    KEY_RECOMMEND_FUNCTION_CATEGORY);
            mPreferenceScreen.removePreference(mRecommended_category);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.ai_smart_drive);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Ignores rapid repeat taps and always reports the click as handled. The type extra passed
        // on is 0 for quiet time, 1 for the display key and 2 for the call key.
        String key = preference.getKey();
        LogUtils.d(TAG, "enter clock" + key);
        if (!DoubleClickUtils.isDouble()) {
            if (!key.equals(KEY_SMART_DRIVE_SWITCH)) {
                if (key.equals(KEY_QUIET_TIME_DRIVE)) {
                    jumpQuietTimeDrive(0);
                } else if (KEY_SMART_CLOCK.equals(key)) {
                    // clock clicks are handled by the main layout listener
                } else if (KEY_SMART_SHOW.equals(key)) {
                    jumpQuietTimeDrive(1);
                } else if (KEY_SMART_CALL.equals(key)) {
                    jumpQuietTimeDrive(2);
                }
            }
        }
        return true;
    }

    /**
     * update desk card title state
     */
    private void updateDesktopCardState() {
        // Skipped when detached, since the observer can fire after the fragment is removed. With a
        // card on the desktop, the entry shows card added and becomes unclickable. Otherwise it
        // shows no card added and stays enabled.
        if (!isAdded() || getContext() == null) {
            Log.i(TAG, "fragment not add , do not refresh title");
            return;
        }
        boolean isAddCard = CommonUtils.checkDeskCardWidgetStatus(mContext);
        Utils.loge(TAG, "isAddCard=" + isAddCard);
        if (isAddCard) {
            mDesktopCard.setAssignment(getString(R.string.card_added));
            mDesktopCard.setEnabled(false);
        } else {
            mDesktopCard.setAssignment(getString(R.string.no_card_added));
            mDesktopCard.setEnabled(true);
        }

    }

    /**
     * jump to performance optimization
     *
     * @param type index
     */
    private void jumpPerformanceOptimizationDrive(int type) {
        // setClass sets an explicit component, which decides which activity opens. The action
        // string only travels along with the intent.
        Utils.onCommon(mContext, "look_support_apps", "1");
        Intent intent = new Intent();
        intent.setAction("realme.intent.action.SMARTDRIVE_SUPPORT_PERFORMACE_OPTIMIZATION_DRIVE");
        intent.putExtra("type", type);
        intent.setClass(getContext(), SupportAppListForPerformanceActivity.class);
        startActivity(intent);
    }

    /**
     * jump to quiet time drive
     *
     * @param type index
     */
    private void jumpQuietTimeDrive(int type) {
        // Opens the quiet time screen with the given type. As above, the explicit class decides
        // the target and the action is carried along.
        Intent intent = new Intent();
        intent.setAction("realme.intent.action.SMARTDRIVE_QUIET_TIME_DRIVE");
        intent.putExtra("type", type);
        intent.setClass(getContext(), QuietTimeDriveFullActivity.class);
        startActivity(intent);
    }

    /**
     * Requests every permission in mPermissions, not only location. It returns false when the
     * system request is started, and the result then arrives in onRequestPermissionsResult. If
     * everything is already granted, ride mode is enabled at once, and the focus page opens when
     * the focus ride flag is "1".
     */
    private boolean requestLocationPermission() {
        if (!isRequiredPermissionsGranted()) {
            Utils.logd(TAG, "checkLocationPermission");
            try {
                requestPermissions(mPermissions, PERMISSIONS_REQUEST);
                return false;
            } catch (ActivityNotFoundException e) {
                Utils.loge(TAG, "checkLocationPermission error");
            }
        } else {
            RideModeUtils.setRideModeSwitch(mContext, "1");
            if (RideModeUtils.getRideModeSwitch(mContext) && RideModeUtils.getValueFromRideModeTable(mContext,
                    "ride_mode_focus_ride_off").equals("1")) {
                gotoFocusModePage();

            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            // Starts as false for an empty result array, so an interrupted request counts as a
            // denial.
            boolean hasPermission = grantResults.length > 0;
            // A single denied permission, or an interrupted request with no results, is enough to
            // skip enabling ride mode and show the guide dialog instead.
            for (int singleResult : grantResults) {
                if (singleResult != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    Utils.logd(TAG, "onRequestPermissionsResult request fail");
                    break;
                }
            }
            if (hasPermission) {
                // Read before ride mode is enabled, so the desktop card offer reflects the state
                // from before this grant.
                boolean firstTime = !SpUtils.getHasOpened(mContext);
                RideModeUtils.setRideModeSwitch(mContext, "1");
                if (RideModeUtils.getValueFromRideModeTable(mContext, "ride_mode_focus_ride_off").equals("1")) {
                    gotoFocusModePage();
                }
                if (firstTime) {
                    showAddWidgetDialog();
                }
            } else {
                // 获取未授权的权限列表
                ArrayList<String> noPermissions = checkSelfPermissions(mPermissions);
                // Checks the current grants again rather than using grantResults, so only
                // permissions still missing appear in the dialog, reduced to their description
                // rows.
                showPermissionGuideDialog(mContext, hashToSet(noPermissions));
            }

        }
    }

    /**
     * open gms find device
     */
    public void openFindMyDeviceSettings() {
        // Launches the find-device settings component through startActivitySafely, which covers a
        // device where that activity is absent.
        Intent findDeviceIntent = new Intent();
        ComponentName gmsFindComponentName = new ComponentName(GMS_PACKAGE_NAME,
                GMS_FIND_DEVICE_CLASS_NAME);
        findDeviceIntent.setComponent(gmsFindComponentName);
        Utils.startActivitySafely(mContext, findDeviceIntent);
    }

    /**
     * set find device visible
     */
    private void setFindDeviceVisble() {
        // The saved "ignore_find_device" flag decides visibility, so a dismissal made on either
        // tip button persists across visits.
        if (Utils.getPreferenceBooleanValue(mContext, "ignore_find_device")) {
            mFindDevice.setVisible(false);
        } else {
            mFindDevice.setVisible(true);
        }
    }

    private boolean isRequiredPermissionsGranted() {
        // True only when every entry in mPermissions is currently granted.
        ArrayList<String> noPermisssions = checkSelfPermissions(mPermissions);
        if (noPermisssions.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * return no grant permission
     *
     * @param permissions params
     * @return list permission list
     */
    private ArrayList<String> checkSelfPermissions(String[] permissions) {
        // Collects the permissions not yet granted, keeping their order in the array. The result
        // is empty when everything is granted.
        ArrayList<String> noPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                Utils.logd(TAG, "checkSelfPermissions: ");
                noPermissions.add(permission);
            }
        }
        return noPermissions;
    }

    /**
     * convert permission to desc id set
     *
     * @param list List
     * @return desc ids
     */
    private HashSet<Integer> hashToSet(ArrayList<String> list) {
        // Maps missing permissions to description rows. Unmapped permissions are dropped and
        // shared rows collapse. Example: READ_CALL_LOG and WRITE_CALL_LOG both missing give {3}.
        HashSet<Integer> res = new HashSet<>();
        for (String permission : list) {
            if (Permission2StringDesc.containsKey(permission)) {
                res.add(Permission2StringDesc.get(permission));
            }
        }
        return res;
    }

    /**
     * init Permission2StringDesc
     */
    private void initPermissionToDesc() {
        // Pairs each requested permission with its description row. The call log pair share row 3,
        // and phone state and answer calls share row 5.
        Permission2StringDesc.put("android.permission.ACCESS_COARSE_LOCATION", COARSE_LOCATION_DESC_INDEX);
        Permission2StringDesc.put("android.permission.ACCESS_FINE_LOCATION", FINE_LOCATION_DESC_INDEX);
        Permission2StringDesc.put("android.permission.POST_NOTIFICATIONS", NOTIFICATIONS_DESC_INDEX);
        Permission2StringDesc.put("android.permission.READ_CALL_LOG", CALL_LOG_DESC_INDEX);
        Permission2StringDesc.put("android.permission.READ_CONTACTS", CONTACTS_STATE_DESC_INDEX);
        Permission2StringDesc.put("android.permission.READ_PHONE_STATE", PHONE_STATE_DESC_INDEX);
        Permission2StringDesc.put("android.permission.ANSWER_PHONE_CALLS", PHONE_STATE_DESC_INDEX);
        Permission2StringDesc.put("android.permission.SEND_SMS", SEND_SMS_DESC_INDEX);
        Permission2StringDesc.put("android.permission.WRITE_CALL_LOG", CALL_LOG_DESC_INDEX);
    }

    /**
     * show open Permission Guide Dialog
     *
     * @param noGrantPermissionList noGrantPermissionList
     */
    private void showPermissionGuideDialog(final Context context, HashSet<Integer> noGrantPermissionList) {
        // The message is a heading and a blank line, then one section per missing row: a bold
        // title line followed by its plain description and a blank line. HashSet order is
        // unspecified, so the sections may not follow row order.
        final AlertDialog alertDialog = new COUIAlertDialogBuilder(context).create();
        alertDialog.setTitle(getString(R.string.open_permission_title));
        String[] title = context.getResources().getStringArray(R.array.drive_mode_permission_title);
        String[] description = context.getResources().getStringArray(R.array.drive_mode_permission_description);
        //对信息进行处理
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                getString(R.string.drive_mode_open_permission_title_new)).append("\n\n");
        int every = -1;
        for (Integer index : noGrantPermissionList) {
            every = index;
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The bold span runs from the start of the title through its newline and stops before
            // the description. Example: with a heading of length 20, a title of length 5 sets the
            // span over positions 20 to 26.
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(title[every])
                    .append("\n");
            int end = spannableStringBuilder.length();
            spannableStringBuilder.append(description[every])
                    .append("\n\n");
            spannableStringBuilder.setSpan(styleSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        alertDialog.setMessage(spannableStringBuilder);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        // Opens this app's details page in system settings, where the user can grant the
        // permissions by hand, then dismisses the dialog.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                IntentUtils.startActivitySafely(context, intent, null);
                alertDialog.dismiss();
            }
        });
        // Shown only if not already visible. The dialog cannot be closed by tapping outside it.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Builds the navigation app menu from drive_poi_list. Indexes count only installed apps, not
     * positions in the raw array. Example: if the first of three packages is missing, the names
     * are [N1, N2] with values ["0","1"]. Any exception is logged and the menu is left as it was.
     */
    private void refreshPoi() {
        try {
            ArrayList<PopupListItem> popupList = new ArrayList<>();
            String[] pkgList = mContext.getResources().getStringArray(R.array.drive_poi_list);
            List<String> sortNameList = new ArrayList<>();
            List<String> sortPkgList = new ArrayList<>();
            String name;
            int i = 0;
            for (String s : pkgList) {
                name = getName(s);
                if (name != null) {
                    sortNameList.add(name);
                    sortPkgList.add(Utils.covertIntToString(i));
                    i++;
                }
            }
            // With zero or one installed app there is no choice to offer, so the menu is hidden.
            if (sortNameList.size() <= 1) {
                mDrivePoi.setVisible(false);
                return;
            }
            mDrivePoi.setVisible(true);
            // Sized to the installed apps: an empty slot would break the menu's value lookup.
            String[] entryArray = new String[sortNameList.size()];
            String[] valueArray = new String[sortNameList.size()];
            String index = RideModeUtils.getValueFromRideModeTable(mContext,
                    "ride_mode_poi");
            // A stored index that no longer exists, for example after an app was uninstalled,
            // falls back to the first installed app.
            if (!sortPkgList.contains(index)) {
                index = "0";
            }
            int cIndex = Utils.covertStringToInt(index);
            mDrivePoi.setAssignment(sortNameList.get(cIndex));
            mDrivePoi.setValue(sortPkgList.get(cIndex));
            for (int j = 0; j < sortNameList.size(); j++) {

                PopupListItem popupListItem = new PopupListItem(null, sortNameList.get(j),
                        index.equals(Utils.covertIntToString(j)), true);
                popupListItem.setTitle(sortNameList.get(j));
                popupListItem.setChecked(index.equals(Utils.covertIntToString(j)));
                popupList.add(popupListItem);
                valueArray[j] = sortNameList.get(j);
                entryArray[j] = sortPkgList.get(j);
            }
            // Entry values are the index strings and entries are the app names, so the stored
            // value is a position rather than a package.
            mDrivePoi.setEntryValues(entryArray);
            mDrivePoi.setEntries(valueArray);
            mDrivePoi.setPopupList(popupList);
        } catch (Exception e) {
            Utils.logd(TAG, "refreshPoi: " + e.getMessage());
        }
    }

    /**
     * Returns the app label for an installed package, or null when the package manager does not
     * know it. getPoiNameList and refreshPoi use that null to filter the list.
     */
    private String getName(String packageName) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName,
                    0);
            CharSequence cs = packageInfo.applicationInfo.loadLabel(pm);
            return cs.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Any package add or full removal rebuilds the navigation menu, whichever package changed.
     */
    private BroadcastReceiver appInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshPoi();
        }
    };

    private void registerReceiver() {
        LogUtils.i(TAG, "start monitor package install/uninstall");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        // Package broadcasts carry a package: data URI. Without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        // Registered on the context from ContextProviderKt, and unregistered on the same context
        // in unregisterReceiver.
        ContextProviderKt.context().registerReceiver(appInstallReceiver, filter);
    }

    private void unregisterReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is caught and logged, so the local receiver below is still
        // removed.
        try {
            LogUtils.i(TAG, "stop monitor package install/uninstall");
            if (appInstallReceiver != null) {
                ContextProviderKt.context().unregisterReceiver(appInstallReceiver);
            }
        } catch (Exception e) {
            LogUtils.i(TAG, "stop monitor package" + e.getMessage());
        }

        // The local UI receiver exists only after onStart. The flag is reset so a later onStart
        // registers it again.
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        }
        updateReceiverIsRegister = false;
    }

    /**
     * go to focus mode page
     */
    private void gotoFocusModePage() {
        // Shows the floating window, which is the focus ride presentation used when ride mode
        // starts with focus ride enabled.
        FloatingUtils.showFloatWindow(mContext, false);
    }

}
