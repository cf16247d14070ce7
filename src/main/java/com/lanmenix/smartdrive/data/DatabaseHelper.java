/*
 * Creates and upgrades the SQLite database that holds the ride mode settings and clock entries,
 * and seeds it with defaults. On creation it builds two tables, inserts one row of defaults taken
 * from DefaultSettings, then copies those defaults into AppSettings.System entries. An upgrade
 * drops only the settings table and reruns the creation path, so the clock table and its rows
 * survive while the settings row is rebuilt from defaults. getInstance hands out a lazily created
 * shared instance.
 */
package com.lanmenix.smartdrive.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oplus.providers.AppSettings;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.Utils;

import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    private static final String DATABASE_NAME = "realmeridedrive.db";
    /**
     * Raising this number makes the framework call onUpgrade on existing databases, which resets
     * the settings table to its defaults.
     */
    private static final int DATABASE_VERSION = 4;

    private final Context mContext;
    private static DatabaseHelper sDatabaseHelper;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Creates the instance on the first call that passes a non-null context and keeps that
     * context. A null context before any instance exists returns null, and later calls ignore
     * their argument.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (sDatabaseHelper == null) {
            if (context != null) {
                sDatabaseHelper = new DatabaseHelper(context);
            }

        }

        return sDatabaseHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.d(TAG, "onCreate");
        String ridemodeSettings = "create table if not exists ride_mode_settings "
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",ride_mode_switch INTEGER"
                + ",ride_mode_allow_calls_from INTEGER"
                + ",ride_mode_poi INTEGER"
                + ",ride_mode_repeat_ringing INTEGER"
                + ",ride_mode_auto_reply_sms INTEGER"
                + ",ride_mode_auto_reply_sms_msg TEXT"
                + ",ride_mode_auto_reply_sms_msg_source INTEGER"
                + ",ride_mode_block_banner_notification INTEGER"
                + ",ride_mode_speed_switch INTEGER"
                + ",ride_mode_speed_from INTEGER"
                + ",ride_mode_speed_calls_all INTEGER"
                + ",ride_mode_auto_call INTEGER"
                + ",ride_mode_auto_brightness INTEGER"
                + ",ride_mode_auto_screen_off INTEGER"
                + ",ride_mode_smart_open_method INTEGER"
                + ",ride_mode_smart_clock_open INTEGER"
                + ",ride_mode_zero_auto_off INTEGER"
                + ",ride_mode_auto_max_volume INTEGER"
                + ",ride_mode_focus_ride_off INTEGER"
                + ",ride_mode_order_fast INTEGER"
                + ",ride_performance_optimization INTEGER"
                + ");";
        db.execSQL(ridemodeSettings);
        LogUtils.d(TAG, "onCreate" + ridemodeSettings);

        String rideModeClock = "create table if not exists ride_mode_clock"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",ride_start_hour TEXT"
                + ",ride_end_hour TEXT"
                + ",ride_clock_name TEXT"
                + ",ride_clock_repeat INTEGER"
                + ",ride_clock_check INTEGER"
                + ");";
        // Because of "if not exists", rerunning onCreate from onUpgrade leaves the existing clock
        // table and its rows untouched.
        db.execSQL(rideModeClock);
        // Must run before initHeytapSettings. It calls loadRideModeSettings on the shared
        // DefaultSettings, which fills the map that initHeytapSettings reads through
        // getRideModeSetting and may set sRideBlockOtherApp.
        initTableRideModeSettings(db);
        // Push the default values into the system app settings
        initHeytapSettings();
    }

    /**
     * Copies each ride mode default that has a mapping in sRideModeSettingsAppSet into
     * AppSettings.System under the mapped name. It chooses putString or putInt from the type name
     * recorded for that key in sRideModeSettingsTypes.
     */
    private void initHeytapSettings() {
        DefaultSettings ds = DefaultSettings.getInstance(mContext);
        // Fills only the general setting map. The values read below come from the ride mode map
        // loaded earlier by initTableRideModeSettings.
        ds.loadSettings();

        for ( Map.Entry<String, String> entry : RideConst.sRideModeSettingsTypes.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String appSet = RideConst.sRideModeSettingsAppSet.get(key);
            if (appSet != null) {
                String settingValue = ds.getRideModeSetting(key);
                // for sRideBlockOtherApp
                if (settingValue.length() < 1 && key.equals("ride_block_other_app_call")) {
                    settingValue = ds.sRideBlockOtherApp;
                }
                try {
                    // Type names are matched as Class.getName() text, "java.lang.String" or "int".
                    // An entry with any other type name is read but never written.
                    if (value.equals(String.class.getName())) {
                        AppSettings.System.putString(mContext.getContentResolver(),
                                appSet, settingValue);
                    }
                    if (value.equals(int.class.getName())) {
                        // An empty or non-numeric default makes parseInt throw. The catch logs it
                        // for that key only, and the loop moves on to the next entry.
                        AppSettings.System.putInt(mContext.getContentResolver(),
                                appSet, Integer.parseInt(settingValue));
                    }
                } catch (Exception e) {
                    Utils.loge(TAG, e.toString());
                }
            }
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.d(TAG, "Upgrading settings database from version "
                + oldVersion + " to " + newVersion);
        // Only the settings table is dropped. onCreate then recreates it, inserts a fresh default
        // row and pushes the defaults to AppSettings again.
        db.execSQL("drop table if exists ride_mode_settings");
        onCreate(db);
    }

    /**
     * Inserts a single row whose columns are the projection names from index 1 onward, each filled
     * with its ride mode default. Keys with no default are stored as empty strings. Values are put
     * as text, and SQLite's INTEGER affinity stores numeric text such as "1" as the integer 1.
     */
    private void initTableRideModeSettings(SQLiteDatabase db) {
        LogUtils.d(TAG, "initTableRideModeSettings");
        final SQLiteDatabase settingsDb = db;
        String dbValue = null;
        ContentValues values = new ContentValues();
        settingsDb.beginTransaction();
        try {
            DefaultSettings ds = DefaultSettings.getInstance(mContext);
            ds.loadRideModeSettings();

            for (int i = 1; i < RideConst.GET_PROJECTION_RIDE_MODE_SETTINGS.size(); i++) {
                LogUtils.d(TAG, "initTableRideModeSettings " + RideConst.GET_PROJECTION_RIDE_MODE_SETTINGS.get(i));
                dbValue = ds.getRideModeSetting(RideConst.GET_PROJECTION_RIDE_MODE_SETTINGS.get(i));
                values.put(RideConst.GET_PROJECTION_RIDE_MODE_SETTINGS.get(i), dbValue);
            }
            // The nullColumnHack "_id" lets the insert succeed even when the projection has no
            // entries after index 0 and values stays empty.
            settingsDb.insert("ride_mode_settings", "_id", values);
            settingsDb.setTransactionSuccessful();
        } catch (Exception e) {
            // Any exception leaves the transaction unmarked, so endTransaction rolls it back and
            // the table is left with no row.
            Utils.loge(TAG, e.toString());
        } finally {
            settingsDb.endTransaction();
        }
    }

}
