package com.lanmenix.smartdrive.ui.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.testing.StandInProvider;
import com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Contact card: missed calls from the call log, dial, contacts, call records. */
@RunWith(RobolectricTestRunner.class)
public class ContactCardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Stand-in for the phone's call log provider: rows kept newest first, changes notified. */
    public static class CallLogStandIn extends StandInProvider {
        /**
         * Rows live in the provider instance; setUp registers a new instance, so each test starts
         * with an empty log.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        /**
         * The query ignores selection, arguments and sort order and returns every stored row. Each
         * column is filled from the row's value under the same key, or null when the row lacks
         * that key. The caller must pass a projection.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserting at index 0 makes the latest call the first row of every query.
            rows.add(0, values);
            // The change is always notified on CONTENT_URI, whatever URI was passed in, so an
            // observer registered on the call log hears each insert.
            getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
            // The given URI is returned, not a row URI; the callers here ignore the result.
            return uri;
        }
    }

    @Before
    public void setUp() {
        AppProcessState.reset();
        Robolectric.setupContentProvider(CallLogStandIn.class, CallLog.AUTHORITY);
    }

    private void missedCall(String name, String number) {
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        // MISSED_TYPE together with NEW = 1 describes an unseen missed call.
        row.put(CallLog.Calls.NEW, 1);
        row.put(CallLog.Calls.CACHED_NAME, name);
        row.put(CallLog.Calls.CACHED_FORMATTED_NUMBER, number);
        row.put(CallLog.Calls.DATE, System.currentTimeMillis());
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
    }

    /**
     * Checks that the missed-call panel replaces the recent-call panel and that the number view
     * shows the expected text: the cached name if there is one, otherwise the formatted number.
     */
    private static void assertMissedCallShown(DriverModeFullActivity activity, String text) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_contact_missed_call).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.card_contact_recent_call).getVisibility());
        assertEquals(text, ((TextView) activity.findViewById(R.id.card_contact_number)).getText().toString());
    }

    @Test
    public void showsTheLatestMissedCallOnStart() {
        // Inserted before the screen starts, so the card finds the call in its first query without
        // needing an observer.
        missedCall("Alice", "+1 555 0100");
        DriverModeFullActivity activity = DriveScreenTest.startDriveScreen().get();
        assertMissedCallShown(activity, "Alice");

        // Without the call-log permissions no observer is registered: a new call waits for the
        // next time the card is shown.
        missedCall(null, "+1 555 0199");
        // Idling runs every pending main-looper task, so an observer, had one been registered,
        // would already have updated the card here.
        ShadowLooper.idleMainLooper();
        assertMissedCallShown(activity, "Alice");
    }

    @Test
    public void newMissedCallIsShownForFifteenMinutes() {
        // Granted before the screen starts, so the card can watch the call log from the beginning.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        DriverModeFullActivity activity = DriveScreenTest.startDriveScreen().get();
        // With an empty log the card shows its recent-call panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_contact_recent_call).getVisibility());

        // A caller without a cached name shows the number.
        missedCall(null, "+1 555 0199");
        // Lets the change notification reach the card before the check.
        ShadowLooper.idleMainLooper();
        assertMissedCallShown(activity, "+1 555 0199");

        // 14 minutes of looper time stays inside the 15-minute window, so the missed call is still
        // shown.
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_contact_missed_call).getVisibility());
        // The 15th minute ends the window, and the card falls back to the recent-call panel.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_contact_recent_call).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.card_contact_missed_call).getVisibility());
    }

    @Test
    public void buttonsOpenDialerContactsAndCallRecords() throws InterruptedException {
        DriverModeFullActivity activity = DriveScreenTest.startDriveScreen().get();
        // Clears anything started during screen start-up, so the next read sees only the taps
        // below.
        shadowOf(app).clearNextStartedActivities();

        activity.findViewById(R.id.card_contact_dial_layout).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());

        // The three buttons share one 1 s blocker on the wall clock: a tap on another button
        // within it is dropped.
        activity.findViewById(R.id.card_contact_records_layout).performClick();
        // Null here means the records tap fell inside the shared blocker and started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Real sleeping is needed because the blocker reads the wall clock, which idling the
        // looper does not move; 1100 ms clears the 1 s window.
        Thread.sleep(1100);
        activity.findViewById(R.id.card_contact_contact_layout).performClick();
        Intent contacts = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contacts.getAction());
        // Contacts open as a VIEW of the contact directory type.
        assertEquals("vnd.android.cursor.dir/contact", contacts.getType());

        // Each button also drops its own second tap within 1.5 s.
        Thread.sleep(1600);
        activity.findViewById(R.id.card_contact_records_layout).performClick();
        // Call records open through ACTION_CALL_BUTTON.
        assertEquals(Intent.ACTION_CALL_BUTTON, shadowOf(app).getNextStartedActivity().getAction());
    }
}
