/*
 * Drives the app's content provider through a ContentResolver over two tables: the single settings
 * row and the clock rules. column and count read results back through query. rule builds a clock
 * row in which only the hours and the check flag vary. setUp calls AppProcessState.reset before
 * every test, and each clock test also deletes every rule first, so its row counts start from
 * zero.
 */
package com.lanmenix.smartdrive;

import com.lanmenix.smartdrive.data.RideConst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import com.lanmenix.smartdrive.R;

import com.lanmenix.smartdrive.testing.AppProcessState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The settings provider at its authority, over DatabaseHelper and the defaults asset. */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final Uri settings = Uri.parse("content://com.lanmenix.smartdrive.data.DataProvider/ride_mode_settings");
    private final Uri clock = Uri.parse("content://com.lanmenix.smartdrive.data.DataProvider/ride_mode_clock");

    private String column(Uri uri, String name) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            // Asserts exactly one row, so this fails on an empty result as well as on several
            // rows. A missing column throws from getColumnIndexOrThrow.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return c.getString(c.getColumnIndexOrThrow(name));
        }
    }

    private int count(Uri uri) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    private ContentValues rule(String start, String end, int check) {
        ContentValues v = new ContentValues();
        v.put("ride_start_hour", start);
        v.put("ride_end_hour", end);
        v.put("ride_clock_name", "work");
        v.put("ride_clock_repeat", 31);
        v.put("ride_clock_check", check);
        return v;
    }

    @Before
    public void setUp() {
        AppProcessState.reset();
    }

    @Test
    public void settingsRowIsSeededFromTheAssetAndUpdated() {
        // The seeded row has _id 1, which the update's selection "_id=1" further down relies on.
        assertEquals("1", column(settings, "_id"));
        assertEquals("20", column(settings, "ride_mode_speed_from"));
        assertEquals("2", column(settings, "ride_mode_allow_calls_from"));
        assertEquals("1", column(settings, "ride_performance_optimization"));
        // An empty message in the asset takes the localized default reply.
        String reply = app.getString(R.string.smart_reply_sms_msg_default);
        assertEquals(reply, column(settings, "ride_mode_auto_reply_sms_msg"));
        // The defaults are pushed to the vendor app settings as well.
        assertEquals(20, Settings.System.getInt(resolver, RideConst.APP_SETTING_RIDE_MODE_SETTINGS + "ride_mode_speed_from", -1));
        assertEquals(reply, Settings.System.getString(resolver, RideConst.APP_SETTING_RIDE_MODE_SETTINGS + "ride_mode_auto_reply_sms_msg"));

        boolean[] changed = {false};
        resolver.registerContentObserver(settings, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        ContentValues v = new ContentValues();
        v.put("ride_mode_speed_from", "40");
        // update returns the number of rows changed, so 1 shows that the selection matched the
        // seeded row.
        assertEquals(1, resolver.update(settings, v, "_id=1", null));
        // The change notice is checked only after the main looper has run its pending work.
        ShadowLooper.idleMainLooper();
        assertTrue(changed[0]);
        assertEquals("40", column(settings, "ride_mode_speed_from"));
    }

    @Test
    public void clockRulesInsertQueryUpdateDelete() {
        resolver.delete(clock, null, null);
        Uri first = resolver.insert(clock, rule("08:00", "09:00", 1));
        // The returned uri ends in the new row id, and later calls use it to address that single
        // rule.
        long id = ContentUris.parseId(first);
        assertTrue(id > 0);
        assertEquals("08:00", column(first, "ride_start_hour"));

        // Updating through the single-rule uri with no selection changes only that row.
        assertEquals(1, resolver.update(first, rule("07:30", "09:00", 0), null, null));
        assertEquals("07:30", column(first, "ride_start_hour"));
        // A selection on a single-rule uri narrows to that rule.
        assertEquals(0, resolver.update(first, rule("06:00", "09:00", 0), "ride_clock_check=?", new String[]{"1"}));

        resolver.insert(clock, rule("18:00", "19:00", 1));
        assertEquals(2, count(clock));
        // Deleting by the rule's uri removes one of the two rows. Querying that uri afterwards
        // gives an empty cursor rather than null.
        assertEquals(1, resolver.delete(first, null, null));
        assertEquals(1, count(clock));
        assertEquals(0, count(first));
    }

    @Test
    public void batchIsAppliedWholeOrNotAtAll() throws Exception {
        resolver.delete(clock, null, null);
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(clock).withValues(rule("08:00", "09:00", 1)).build());
        ops.add(ContentProviderOperation.newInsert(clock).withValues(rule("18:00", "19:00", 1)).build());
        // applyBatch returns one result per operation, here one for each of the two inserts.
        assertEquals(2, resolver.applyBatch(RideConst.AUTHORITY, ops).length);
        assertEquals(2, count(clock));

        ArrayList<ContentProviderOperation> failing = new ArrayList<>();
        failing.add(ContentProviderOperation.newDelete(clock).build());
        // The delete runs first and removes both rows. The update then matches zero rows against
        // an expected count of 5 and throws, and a count still at 2 shows the delete was undone
        // with it.
        failing.add(ContentProviderOperation.newUpdate(clock).withValues(rule("1", "2", 0))
                .withExpectedCount(5).build());
        try {
            resolver.applyBatch(RideConst.AUTHORITY, failing);
            // Reached only if the batch does not throw.
            fail("the expected count does not hold");
        } catch (OperationApplicationException expected) {
            assertEquals(2, count(clock));
        }
    }

    @Test
    public void unknownPathsAreRefused() {
        Uri unknown = Uri.parse("content://com.lanmenix.smartdrive.data.DataProvider/other");
        // Unknown paths give null from query and insert and 0 from delete, rather than throwing.
        assertNull(resolver.query(unknown, null, null, null, null));
        assertNull(resolver.insert(unknown, new ContentValues()));
        assertEquals(0, resolver.delete(unknown, null, null));
    }
}
