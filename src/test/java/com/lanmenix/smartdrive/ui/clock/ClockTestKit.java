package com.lanmenix.smartdrive.ui.clock;

import android.content.ContentUris;
import android.content.ContentValues;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.lanmenix.smartdrive.data.ClockConst;
import com.lanmenix.smartdrive.data.DataProvider;
import com.lanmenix.smartdrive.data.DatabaseHelper;
import com.lanmenix.smartdrive.data.DefaultSettings;
import com.lanmenix.smartdrive.utils.RiderModeManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Rows of the provider's ride_mode_clock table, and waiting for the app's pool-then-main-thread work. */
final class ClockTestKit {
    private ClockTestKit() {
    }

    /**
     * On a phone these singletons live as long as the one process; Robolectric starts a new Application for
     * every test in the same JVM, so they are cleared and the provider is built again over a fresh database.
     */
    static void freshProcess() throws ReflectiveOperationException {
        Field database = DatabaseHelper.class.getDeclaredField("sDatabaseHelper");
        database.setAccessible(true);
        if (database.get(null) != null) {
            ((DatabaseHelper) database.get(null)).close();
        }
        clear(DatabaseHelper.class, "sDatabaseHelper");
        clear(DefaultSettings.class, "sDefaultSettings");
        clear(RiderModeManager.class, "instance");
        clear(MyAlarmReceiver.class, "mContext");
        clear(MyAlarmReceiver.class, "alarmManager");
        ClockManager.Companion.getInstance().unRegister();
        Robolectric.setupContentProvider(DataProvider.class, "com.lanmenix.smartdrive.data.DataProvider");
    }

    static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static long insert(String start, String end, String repeat, String name, boolean on) {
        ContentValues v = new ContentValues();
        v.put("ride_start_hour", start);
        v.put("ride_end_hour", end);
        v.put("ride_clock_repeat", repeat);
        v.put("ride_clock_name", name);
        v.put("ride_clock_check", on ? 1 : 0);
        Uri uri = app().getContentResolver().insert(ClockConst.URI_RIDE_MODE_CLOCK, v);
        return ContentUris.parseId(uri);
    }

    /** Each row as "start-end|repeat|name|check", in id order. */
    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = app().getContentResolver().query(ClockConst.URI_RIDE_MODE_CLOCK,
                ClockConst.PROJECTION_RIDE_CLOCK_NUMBER, null, null, null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(1) + "-" + c.getString(2) + "|" + c.getString(4) + "|" + c.getString(3)
                        + "|" + c.getInt(5));
            }
        }
        return rows;
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
