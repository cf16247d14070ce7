/*
 * Collects static helpers used across the app. They start activities with a toast on failure, wrap
 * LogUtils, read one column from the ride-mode settings content provider, and convert numbers and
 * strings with fixed fallbacks. They also query PackageManager for names, icons, launcher packages
 * and installed map apps, build a launcher shortcut, and keep boolean preferences in
 * device-protected storage. Finally they send statistics events through OplusTrack and merge
 * supported-app lists by region. The only mutable state is the cached contacts-enabled flag,
 * filled on first use.
 */
package com.lanmenix.smartdrive.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.UserManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.oplus.statistics.OplusTrack;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.ColorMethodUtils;
import com.lanmenix.smartdrive.data.RideConst;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Utils {

    /**
     * Event identifiers; onCommon forwards its status argument as the event id to OplusTrack under
     * APP_TRACE_ID and APP_LOG_TAG.
     */
    public static final String EVENT_USED_TIME = "ride_mode_used_time";
    public static final String EVENT_ADD_DESKTOP = "add_desktop";
    public static final String EVENT_LOOK_SUPPORT_APPS = "look_support_apps";
    public static final String EVENT_CALL_SPEAKER = "ride_mode_switch_call_speaker";

    public static final String EVENT_PERFORMANCE_OPTIMIZATION = "ride_mode_switch_performance_optimization";
    public static final String EVENT_ORDER_FASTER = "ride_mode_switch_order_fast";

    public static final String EVENT_MAIN_SWITCH_CLICK_ON = "ride_mode_switch_click";

    public static final String EVENT_VOLUME_MAX = "ride_mode_switch_max_volume";

    public static final String EVENT_IMPROVE_BRIGHT = "ride_mode_switch_improve_bright";

    public static final String EVENT_SCREEN_OFF = "ride_mode_switch_screen_off";

    public static final String EVENT_SMART_OPEN = "ride_mode_switch_smart_open";

    public static final String APP_TRACE_ID = "132600";
    public static final String APP_LOG_TAG = "ride_mode_switch";

    /**
     * Keys for the single map entry each onCommon overload attaches to the event.
     */
    public static final String RIDE_MODE_TIME = "ride_mode_time";
    public static final String RIDE_MODE_SWITCH_STATUS = "ride_mode_switch_status";

    private static final String TAG = "Utils";
    /**
     * Preferences file used by savePreferenceBooleanValue and getPreferenceBooleanValue, always
     * opened in device-protected storage.
     */
    private static final String SP_FILE_LOCATE_DATA = "sp_file_locate_data";

    public static final String PACKAGE_NAME = "com.lanmenix.smartdrive";
    public static final String SMART_DRIVE_CHANNEL = "smart_drive_channel";
    public static final String STATUS_BAR_SERVICE = "statusbar";
    public static final String KEY_IGNORE_FIND_DEVICE = "ignore_find_device";
    public static final int NOTIFICATION_ID_RIDE_MODE = 100002;
    public static final int NOTIFICATION_ID_CLOSE_TIP_MODE = 100003;
    public static final String SP_KEY_CTA_DIALOG = "cta_dialog_not_show";
    public static final String PERMISSION_OPPO_COMPONENT_SAFE = "oppo.permission.OPPO_COMPONENT_SAFE";
    public static final String PACKAGE_CONTACTS = "com.android.contacts";

    public static final String DEFAULT_DIALER_PACKAGE = "com.android.contacts";
    public static final String TYPE_FOR_DEFAULT_DIALER_PACKAGE = "default_app_dial";
    public static final String INTENT_FOR_DEFAULT_DIALER_PACKAGE = "oppo.intent.action.SET_DEFAULT_APP";
    public static final String OPLUS_INTENT_FOR_DEFAULT_DIALER_PACKAGE = "oplus.intent.action.SET_DEFAULT_APP";

    private static final String SHORTCUT_ID = "com.lanmenix.smartdrive.shortcut";

    /**
     * Boxed so that null can mean not yet computed; isOplusContactsEnabled fills it once.
     */
    private static Boolean sIsOplusContactsEnabled;

    /**
     * Returns true only when startActivity returns without throwing. A null intent with a valid
     * context shows the app-disabled toast, and a null context returns false with no toast. Any
     * exception from the launch is caught, shown as the same toast and logged.
     */
    public static boolean startActivitySafely(Context ctx, Intent intent) {
        boolean result = false;
        if (intent == null || ctx == null) {
            if (ctx != null) {
                Toast.makeText(ctx, ctx.getString(R.string.app_disabled), Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        try {
            ctx.startActivity(intent);
            logd(TAG, "startActivity:" + intent.toString());
            result = true;
        } catch (Exception e) {
            Toast.makeText(ctx, ctx.getString(R.string.app_disabled), Toast.LENGTH_SHORT).show();
            loge(TAG, e.toString());
        }
        return result;
    }

    public static void logi(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void logd(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void loge(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public static void loge(String tag, String msg, Exception e) {
        LogUtils.e(tag, msg, e);
    }

    public static void setBlockBannerNotificationMode(Context context, String mode) {
        // Only the exact string "1" means on; null or any other value means off.
        boolean open = "1".equals(mode);
        int uid = android.os.Process.myUid();
        boolean isSuppressed = ColorMethodUtils.isSuppressedByDriveMode(uid);
        logd(TAG, "setBlockBannerNotificationMode isSmartDriveOn=" + open
            + "isSuppressed=" + isSuppressed);
        // Suppression changes only when it differs from the wanted state. If open is true and the
        // uid is not yet suppressed, it is turned on. If both are already true, nothing is called.
        if (!isSuppressed && open) {
            ColorMethodUtils.setSuppressedByDriveMode(true, uid);
        }
        if (isSuppressed && !open) {
            ColorMethodUtils.setSuppressedByDriveMode(false, uid);
        }
    }

    /**
     * Returns an empty string for a null context or a null or empty key. Otherwise it reads column
     * key from every row of the ride-mode settings table, so the last row's value wins.
     */
    public static String getValueFromSmartDriveTable(Context context, String key) {
        String value = "";
        Cursor cursor = null;
        if (context == null || key == null || key.equals("")) {
            logd(TAG, "getValueFromSmartDriveTable context=" + context + ",key=" + key);
            return value;
        }
        try {
            cursor = context.getContentResolver().query(RideConst.URI_RIDE_MODE_SETTINGS,
                null, null, null, null);
            // A null cursor or a missing column throws here. The exception is caught and logged,
            // and the method returns whatever value was read before it, or an empty string.
            while (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndexOrThrow(key));
            }
        } catch (Exception e) {
            logd(TAG, "getValueFromSmartDriveTable Exception:" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        logd(TAG, "getValueFromSmartDriveTable key=" + key + ",value=" + value);
        return value;
    }

    public static String covertIntToString(int value) {
        try {
            return Integer.toString(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null or non-numeric input returns 0. For example, "12a" gives 0, which cannot be told apart
     * from a stored "0".
     */
    public static int covertStringToInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same fallback as covertStringToInt: unparsable or null input yields 0.
     */
    public static long covertStringToLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String covertLongToString(long value) {
        try {
            return Long.toString(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null value fails on unboxing and a non-Boolean fails the cast; both are caught and return
     * false.
     */
    public static boolean convertObjectToBoolean(Object value) {
        try {
            return (boolean) value;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns an empty string for a null context, a missing PackageManager, or a package that
     * cannot be found.
     */
    public static String getApplicationNameByPackageName(Context mContext, String packageName) {
        if (mContext == null) {
            return "";
        }
        PackageManager mPackageManager = mContext.getPackageManager();
        if (mPackageManager == null) {
            return "";
        }
        String appName = "";
        try {
            appName = mPackageManager.getApplicationLabel(
                mPackageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA)).toString();
        } catch (Exception e) {
            appName = "";
        }
        return appName;
    }

    /**
     * Adds one package name per launcher activity, so a package with several launcher activities
     * appears several times. MATCH_ALL also includes activities that default filtering would drop.
     */
    public static List<String> getAllLauncherIconPackages(Context context) {
        List<String> packages = new ArrayList<>();
        Intent filter = new Intent();
        filter.setAction(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> resInfos = pm.queryIntentActivities(filter,
                PackageManager.MATCH_ALL);
        for (ResolveInfo info : resInfos) {
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }

    /**
     * Returns null for a null package name or when the lookup or icon load throws.
     */
    public static Drawable getAppIcon(Context context, String pkgName) {
        Drawable appIcon;
        if (pkgName == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            appIcon = pm.getApplicationInfo(pkgName, 0).loadIcon(pm);
        } catch (Exception e) {
            appIcon = null;
            LogUtils.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        return appIcon;
    }

    /**
     * The stored value is the position among the installed entries of drive_poi_list, as the
     * settings menu lists them. An unset or non-numeric value parses to 0. With fewer installed
     * entries than that, it indexes drive_poi_list itself; an index past its end throws here.
     */
    public static String getPoiApp(Context context) {
        String poiAppValue = RideModeUtils.getValueFromRideModeTable(context,
            "ride_mode_poi");
        String[] poiList = context.getResources().getStringArray(R.array.drive_poi_list);
        // Keeps the array's order while filtering to installed packages, so list positions line up
        // with the menu positions the stored index refers to.
        List<String> installed = new ArrayList<>();
        for (String pkg : poiList) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                installed.add(pkg);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: not in the settings menu either
            }
        }
        int index = Utils.covertStringToInt(poiAppValue);
        // With drive_poi_list [a, b, c] and only a and c installed, a stored "1" gives c and a
        // stored "2" falls back to poiList[2], which is c.
        return index < installed.size() ? installed.get(index) : poiList[index];
    }

    /**
     * Maps "10" through "50" in steps of ten to positions 0 through 4, so "30" gives 2. Any other
     * value, including null, gives 0, the same as "10".
     */
    public static int getSpeedIndex(String value) {
        int index = 0;
        if ("10".equals(value)) {
            index = 0;
        } else if ("20".equals(value)) {
            index = 1;
        } else if ("30".equals(value)) {
            index = 2;
        } else if ("40".equals(value)) {
            index = 3;
        } else if ("50".equals(value)) {
            index = 4;
        }
        return index;
    }

    /**
     * Returns null when ShortcutManager is unavailable. The fixed SHORTCUT_ID means every call
     * describes the same shortcut.
     */
    public static ShortcutInfo getShortcutInfo(Context context) {
        ShortcutManager sm = context.getSystemService(ShortcutManager.class);
        if (sm == null) {
            return null;
        }
        String name = context.getString(R.string.ai_smart_drive);
        Intent intent = new Intent("rcar.smartdrive.ride_mode_settings.");
        // The explicit component decides the target activity, so the action string does not have
        // to resolve on its own.
        ComponentName componentName = new ComponentName("com.lanmenix.smartdrive",
                "com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setComponent(componentName);
        // Marks launches from this shortcut with the source code "12" for the receiving activity.
        intent.putExtra("turn_on_from", "12");
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, SHORTCUT_ID)
                .setIcon(Icon.createWithResource(context, R.drawable.ic_ai_out_door))
                .setShortLabel(name)
                .setLongLabel(name)
                .setActivity(componentName)
                .setIntent(intent).build();
        return shortcutInfo;
    }

    /**
     * Reads through device-protected storage so the preferences are available before the user
     * unlocks the device. A context that is already device-protected is used as it is.
     */
    public static SharedPreferences getSharedPreference(Context context, String name, int mode) {
        Context cxt = context;
        if (!cxt.isDeviceProtectedStorage()) {
            cxt = cxt.createDeviceProtectedStorageContext();
        }
        return cxt.getSharedPreferences(name, mode);
    }

    /**
     * Writes only when the value differs from the stored one, which defaults to false; storing
     * false under an unset key writes nothing.
     */
    public static void savePreferenceBooleanValue(Context context, String key, boolean value) {
        SharedPreferences sp = getSharedPreference(context, SP_FILE_LOCATE_DATA, Context.MODE_PRIVATE);
        boolean oldValue = sp.getBoolean(key, false);
        if (oldValue != value) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static boolean getPreferenceBooleanValue(Context context, String key) {
        SharedPreferences sp = getSharedPreference(context, SP_FILE_LOCATE_DATA, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * Computed once per process and cached, so later calls ignore their context and do not see the
     * package being enabled or disabled afterwards.
     */
    public static boolean isOplusContactsEnabled(Context context) {
        if (sIsOplusContactsEnabled == null) {
            sIsOplusContactsEnabled = isSystemAppEnabled(context, Utils.PACKAGE_CONTACTS);
        }
        return sIsOplusContactsEnabled;
    }

    /**
     * Returns true for a null context or an empty package name. Otherwise it returns true only
     * when the package is found among system apps and is enabled. A lookup failure leaves appInfo
     * null, so the result is false.
     */
    private static boolean isSystemAppEnabled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            LogUtils.d(TAG, "isSystemAppEnabledForExp return true for context is null "
                + "or package name is null!");
            return true;
        }
        LogUtils.d(TAG, "isSystemAppEnabledForExp method begin!");
        ApplicationInfo appInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            appInfo = pm.getApplicationInfo(packageName, PackageManager.MATCH_SYSTEM_ONLY);
        } catch (Exception e) {
            LogUtils.d(TAG, "isSystemAppEnabledForExp, ", e);
        }
        boolean isEnabled = appInfo != null && appInfo.enabled;
        LogUtils.d(TAG, "isSystemAppEnabledForExp : " + isEnabled + " "
            + "packageName : " + packageName);
        return isEnabled;
    }

    /**
     * Returns false when the context or UserManager is null; otherwise it reports whether the
     * current user has the DISALLOW_SMS restriction.
     */
    public static boolean isDisallowSms(Context context) {
        boolean disallowSms = false;
        if (context != null) {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            if (userManager != null) {
                disallowSms = userManager.hasUserRestriction(UserManager.DISALLOW_SMS);
            }
        }
        logd(TAG, "isDisallowSms:" + disallowSms);
        return disallowSms;
    }

    /**
     * time must be non-null, because toString on null throws before the event is sent.
     */
    public static void onCommon(Context context, String status, Long time) {
        Map<String, String> map = new HashMap<>();
        LogUtils.d(TAG, "event-" + status);
        LogUtils.d(TAG, "status-" + status);
        map.put(RIDE_MODE_TIME, time.toString());
        OplusTrack.onCommon(context, APP_TRACE_ID, APP_LOG_TAG, status, map);
    }

    /**
     * value is sent unchanged under RIDE_MODE_SWITCH_STATUS; a null value is put into the map as
     * null.
     */
    public static void onCommon(Context context, String status, String value) {
        Map<String, String> map = new HashMap<>();
        LogUtils.d(TAG, "event-" + status);
        LogUtils.d(TAG, "status-" + status);
        map.put(RIDE_MODE_SWITCH_STATUS, value);
        OplusTrack.onCommon(context, APP_TRACE_ID, APP_LOG_TAG, status, map);
    }

    /**
     * Tests the region against each zone array in a fixed order: Asia-Pacific, India, Latin
     * America, Bengal Asia-Pacific, Russia, Central and Eastern Africa, Indonesia, Europe. Every
     * match appends that zone's supported package list, so a region in two zones gets both lists
     * concatenated, duplicates included. A region in no zone yields an empty array.
     */
    public static String[] getZoneListHasApp(String region, Context context) {
        ArrayList<String> appList = new ArrayList<>();
        String[] asia_pacific = context.getResources().getStringArray(R.array.country_zone_asia_pacific);
        String[] india = context.getResources().getStringArray(R.array.country_zone_india);
        String[] latam = context.getResources().getStringArray(R.array.country_zone_latam);
        String[] bengal_asia_pacific = context.getResources().getStringArray(R.array.country_zone_bengal_asia_pacific);
        String[] russion = context.getResources().getStringArray(R.array.country_zone_russion);
        String[] central_and_eastern_africa = context.getResources().getStringArray(R.array.country_zone_central_and_eastern_africa);
        String[] Indonesia = context.getResources().getStringArray(R.array.country_zone_Indonesia);
        String[] europe = context.getResources().getStringArray(R.array.country_zone_europe);

        ArrayList<String> mZoneAsiaPacificList = turnArray2List(asia_pacific);
        ArrayList<String> mZoneIndiaList = turnArray2List(india);
        ArrayList<String> mZoneLatamList = turnArray2List(latam);
        ArrayList<String> mZoneBengalAsiaPacificList = turnArray2List(bengal_asia_pacific);
        ArrayList<String> mZoneRussionList = turnArray2List(russion);
        ArrayList<String> mZoneCentralAndEasternAfricaList = turnArray2List(central_and_eastern_africa);
        ArrayList<String> mZoneIndonesiaList = turnArray2List(Indonesia);
        ArrayList<String> mZoneEuropeList = turnArray2List(europe);
        appList.clear();
        if (mZoneAsiaPacificList.contains(region)) {
            String[] list = context.getResources().getStringArray(R.array.support_applist_packnames_asia_pacific);
            ArrayList<String> apps = turnArray2List(list);
            appList.addAll(apps);
        }
        if (mZoneIndiaList.contains(region)) {
            String[] in = context.getResources().getStringArray(R.array.support_applist_packnames_india);
            ArrayList<String> inApps = turnArray2List(in);
            appList.addAll(inApps);
        }
        if (mZoneLatamList.contains(region)) {
            String[] latamApps = context.getResources().getStringArray(R.array.support_applist_packnames_latin_america);
            ArrayList<String> appstemp = turnArray2List(latamApps);
            appList.addAll(appstemp);
        }
        if (mZoneBengalAsiaPacificList.contains(region)) {
            String[] bengalAsiaPacificApps = context.getResources().getStringArray(R.array.support_applist_packnames_bengal_asia_pacific);
            ArrayList<String> appstemp = turnArray2List(bengalAsiaPacificApps);
            appList.addAll(appstemp);
        }

        if (mZoneRussionList.contains(region)) {
            String[] russionApps = context.getResources().getStringArray(R.array.support_applist_packnames_russia);
            ArrayList<String> appstemp = turnArray2List(russionApps);
            appList.addAll(appstemp);
        }

        if (mZoneCentralAndEasternAfricaList.contains(region)) {
            String[] centralAndEasternAfricaApps = context.getResources().getStringArray(R.array.support_applist_packnames_central_and_eastern_africa);
            ArrayList<String> appstemp = turnArray2List(centralAndEasternAfricaApps);
            appList.addAll(appstemp);
        }

        if (mZoneIndonesiaList.contains(region)) {
            String[] indonesiaApps = context.getResources().getStringArray(R.array.support_applist_packnames_indonesia);
            ArrayList<String> appstemp = turnArray2List(indonesiaApps);
            appList.addAll(appstemp);
        }

        if (mZoneEuropeList.contains(region)) {
            String[] europeApps = context.getResources().getStringArray(R.array.support_applist_packnames_europe);
            ArrayList<String> appstemp = turnArray2List(europeApps);
            appList.addAll(appstemp);
        }

        return appList.toArray(new String[appList.size()]);
    }

    /**
     * Copies the array into a new list in the same order; a null array throws
     * NullPointerException.
     */
    public static ArrayList<String> turnArray2List(String[] str) {
        return (ArrayList<String>) Arrays.stream(str).collect(Collectors.toList());
    }
}
