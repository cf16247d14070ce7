/*
 * Test helpers for the provider's ride_mode_clock table, used through the content resolver just as
 * the app uses it. freshProcess resets process state and registers a new DataProvider, so call it
 * first in each test; insert and rows then go through that provider. insert writes one row and
 * returns its id, and rows reads every row back as one flat string, so a test can compare a whole
 * table with one equality check.
 */
package com.lanmenix.smartdrive.ui.clock;

import android.content.ContentUris;
import android.content.ContentValues;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.lanmenix.smartdrive.data.ClockConst;
import com.lanmenix.smartdrive.data.DataProvider;
import com.lanmenix.smartdrive.testing.AppProcessState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rows of the provider's ride_mode_clock table. */
final class ClockTestKit {
    private ClockTestKit() {
    }

    /** A fresh process (see AppProcessState), with the provider built again over a fresh database. */
    static void freshProcess() {
        AppProcessState.reset();
        Robolectric.setupContentProvider(DataProvider.class, "com.lanmenix.smartdrive.data.DataProvider");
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
        // The boolean is stored as 1 or 0, and rows reads it back with getInt, so true ends a row
        // string with "|1".
        v.put("ride_clock_check", on ? 1 : 0);
        Uri uri = app().getContentResolver().insert(ClockConst.URI_RIDE_MODE_CLOCK, v);
        // The id is the last path segment of the returned row URI; parseId throws
        // NumberFormatException if that segment is not a number.
        return ContentUris.parseId(uri);
    }

    /** Each row as "start-end|repeat|name|check", in id order. */
    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = app().getContentResolver().query(ClockConst.URI_RIDE_MODE_CLOCK,
                ClockConst.PROJECTION_RIDE_CLOCK_NUMBER, null, null, null)) {
            while (c.moveToNext()) {
                // Columns 1, 2, 4, 3 and 5 of the projection are read in that order and column 0
                // is skipped, so repeat comes before name even though the projection holds them
                // the other way round.
                rows.add(c.getString(1) + "-" + c.getString(2) + "|" + c.getString(4) + "|" + c.getString(3)
                        + "|" + c.getInt(5));
            }
        }
        // An empty table gives an empty list, not null.
        return rows;
    }
}
