/*
 * Reads what settings search gets from the search indexables provider by querying paths under
 * BASE. Each cursor row is flattened to the chosen columns joined by " | ", so tests compare whole
 * rows as plain text. setUp resets process state, so the seeded switches start off. tearDown drops
 * the system property override that the first test sets.
 */
package com.lanmenix.smartdrive.support;

import static com.lanmenix.smartdrive.ui.SettingsTestKit.setColumn;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.ui.activity.QuietTimeDriveFullActivity;
import com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

/** What settings search reads from the provider at its authority. */
@RunWith(RobolectricTestRunner.class)
public class SearchIndexablesTest {
    /**
     * Each query appends a path such as indexables_xml_res or non_indexables_key to this base.
     */
    private static final String BASE = "content://com.lanmenix.smartdrive.support.RideModeSearchIndexablesProvider/settings/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppProcessState.reset();
    }

    @After
    public void tearDown() {
        ShadowSystemProperties.reset();
    }

    private List<String> rows(String path, String... columns) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(Uri.parse(BASE + path), null, null, null, null)) {
            // An empty cursor leaves the list empty. The separator is added only once the row
            // already holds text, so a single column gives the bare value.
            for (boolean more = cursor.moveToFirst(); more; more = cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (String column : columns) {
                    row.append(row.length() == 0 ? "" : " | ").append(cursor.getString(cursor.getColumnIndexOrThrow(column)));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void xmlRowsNameBothScreensWithTheirPath() {
        String[] columns = {"rank", "xmlResId", "screenTitle", "intentAction", "intentTargetPackage", "className"};
        List<String> rows = rows("indexables_xml_res", columns);
        assertEquals(2, rows.size());
        // Rank 1 is the main settings screen and rank 2 the quiet time screen; screenTitle gives
        // the path to each screen with ";" between levels.
        assertEquals("1 | " + R.xml.smart_drive_settings + " | Special features;Ride mode"
                + " | realme.intent.action.SMARTDRIVE_SETTINGS | com.lanmenix.smartdrive | "
                + SmartDriveFullActivity.class.getName(), rows.get(0));
        assertEquals("2 | " + R.xml.quiet_time_drive_settings + " | Special features;Ride mode;Do not disturb"
                + " | realme.intent.action.SMARTDRIVE_QUIET_TIME_DRIVE | com.lanmenix.smartdrive | "
                + QuietTimeDriveFullActivity.class.getName(), rows.get(1));

        // From OS code 33 on, the screens sit under the convenience tools.
        ShadowSystemProperties.override("ro.build.version.oplus.code", "33");
        // The same query, re-run after the override, changes only the first level of the second
        // row's title.
        assertEquals("Convenience tools;Ride mode;Do not disturb", rows("indexables_xml_res", "screenTitle").get(1));
    }

    @Test
    public void hiddenRowsFollowTheirSwitches() {
        // Seeded: speed switch and auto reply off, so their detail rows are not searchable.
        assertEquals("[ride_set_speed;disable, ride_auto_reply_sms_msg_title;disable]",
                rows("non_indexables_key", "key").toString());
        // Setting both switch columns to "1" turns each key's ";disable" suffix into ";enable".
        setColumn(app, "ride_mode_speed_switch", "1");
        setColumn(app, "ride_mode_auto_reply_sms", "1");
        assertEquals("[ride_set_speed;enable, ride_auto_reply_sms_msg_title;enable]",
                rows("non_indexables_key", "key").toString());
        // The raw indexables path returns no rows even with both switches on.
        assertEquals(0, rows("indexables_raw", "key").size());
    }
}
