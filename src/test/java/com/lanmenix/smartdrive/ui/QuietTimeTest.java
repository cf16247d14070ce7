/*
 * Robolectric tests that open QuietTimeDriveFullActivity as one of its three pages, tap its
 * preferences and check what lands in the columns read back through SettingsTestKit.column and in
 * the system Settings tables. Every tap is followed by drainPool, so writes done on the app's
 * worker pool are finished and their main-looper results delivered before anything is asserted.
 * setUp clears the process-wide singletons. tearDown destroys whichever activity the test left
 * open, puts the shared speed limit back and drains once more, so no work or value carries into
 * the next test.
 */
package com.lanmenix.smartdrive.ui;

import static com.lanmenix.smartdrive.testing.BackgroundWork.drainPool;
import static com.lanmenix.smartdrive.ui.SettingsTestKit.column;
import static com.lanmenix.smartdrive.ui.SettingsTestKit.pref;
import static com.lanmenix.smartdrive.ui.SettingsTestKit.setColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.os.UserManager;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.garberex.appcompat.preference.COUIListPreference;
import com.garberex.appcompat.preference.COUIPreference;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.ui.activity.QuietTimeDriveFullActivity;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Do-not-disturb page (type 0), display (type 1) and call (type 2) pages. */
@RunWith(RobolectricTestRunner.class)
public class QuietTimeTest {
    /**
     * Intent action passed to SettingsTestKit.start to open the page.
     */
    private static final String ACTION = "realme.intent.action.SMARTDRIVE_QUIET_TIME_DRIVE";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and replaced on each call; tearDown ends only the last one, so a test that opens
     * a page twice destroys the first itself.
     */
    private ActivityController<QuietTimeDriveFullActivity> controller;

    @Before
    public void setUp() {
        // Must run before anything touches the app, so the singletons are rebuilt from this test's
        // Application.
        AppProcessState.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Lifecycle steps in order, so the page's pause and stop callbacks run before destroy.
            controller.pause().stop().destroy();
        }
        // limitSpeed is static and outlives the activity; the speed pick in
        // eachOptionWritesItsOwnColumn sets it to "30", so it is set back to "20" here.
        CommonUtils.limitSpeed.setValue("20");
        // Lets work queued while the activity was being destroyed finish before the next test's
        // reset.
        drainPool();
    }

    /**
     * The type picks the page: 0 do-not-disturb, 1 display, 2 call.
     */
    private QuietTimeDriveFullActivity open(int type) {
        controller = SettingsTestKit.start(QuietTimeDriveFullActivity.class, ACTION, type);
        return controller.get();
    }

    /**
     * Draining after the tap means the column and summary checks that follow see the finished
     * write.
     */
    private static void click(QuietTimeDriveFullActivity activity, String key) {
        pref(activity, key).performClick();
        drainPool();
    }

    /**
     * Throws ClassCastException if the key names a preference that is not a two-state one.
     */
    private static boolean checked(QuietTimeDriveFullActivity activity, String key) {
        return ((TwoStatePreference) pref(activity, key)).isChecked();
    }

    /** Opens the list's dialog and picks the row, as a tap does. */
    private static void pick(QuietTimeDriveFullActivity activity, String key, int row) {
        // The tap on a list preference opens its choice dialog, which is the latest dialog right
        // after.
        click(activity, key);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position and id are both the row, e.g. row 3 is stored as "3".
        list.performItemClick(list.getChildAt(row), row, row);
        drainPool();
    }

    @Test
    public void eachOptionWritesItsOwnColumn() {
        QuietTimeDriveFullActivity activity = open(0);
        // The seeded defaults.
        assertEquals("Contacts only", ((COUIListPreference) pref(activity, "quiet_time_ride_allow_calls_from")).getAssignment());
        // Read before any tap, so these are the values the page was seeded with.
        assertTrue(checked(activity, "ride_repeat_ringing"));
        assertFalse(checked(activity, "ride_auto_reply_sms_switch"));
        // Hidden while auto reply is off; the tap below on its switch shows it.
        assertFalse(pref(activity, "ride_auto_reply_sms_msg_title").isVisible());
        // Hidden while the speed switch is off; clicking ride_speed_hand_call further down reveals
        // it.
        assertFalse(pref(activity, "ride_set_speed").isVisible());
        assertTrue(checked(activity, "block_banner_notification"));

        // Each tap is checked against a neighbouring column, to show that a switch writes its own
        // column and leaves the others alone.
        click(activity, "ride_repeat_ringing");
        assertEquals("0", column(app, "ride_mode_repeat_ringing"));
        assertEquals("0", column(app, "ride_mode_auto_reply_sms"));
        click(activity, "ride_auto_reply_sms_switch");
        assertEquals("1", column(app, "ride_mode_auto_reply_sms"));
        assertEquals("0", column(app, "ride_mode_repeat_ringing"));
        assertTrue(pref(activity, "ride_auto_reply_sms_msg_title").isVisible());

        pick(activity, "quiet_time_ride_allow_calls_from", 3);
        assertEquals("3", column(app, "ride_mode_allow_calls_from"));
        assertEquals("Starred contacts only",
                ((COUIListPreference) pref(activity, "quiet_time_ride_allow_calls_from")).getAssignment());

        // This option is written twice: to the column and to Settings.Global under the same name.
        click(activity, "block_banner_notification");
        assertEquals("0", column(app, "ride_mode_block_banner_notification"));
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "ride_mode_block_banner_notification", -1));

        click(activity, "ride_speed_when_call");
        assertEquals("1", column(app, "ride_mode_speed_switch"));
        assertTrue(pref(activity, "ride_set_speed").isVisible());
        // Row 2 gives "30" in the column and in limitSpeed, and the summary matches the text
        // StringUtils.getAllowSpeedFromValues gives for index 2.
        pick(activity, "ride_set_speed", 2);
        assertEquals("30", column(app, "ride_mode_speed_from"));
        assertEquals("30", CommonUtils.limitSpeed.getValue());
        assertEquals("30 km/h", ((COUIListPreference) pref(activity, "ride_set_speed")).getAssignment());
        assertEquals("30 km/h", StringUtils.getAllowSpeedFromValues(activity, 2));
    }

    @Test
    public void replyMessageIsEditedAndHeldTo200Bytes() {
        // Seeded before open so the page reads them when it is created.
        setColumn(app, "ride_mode_auto_reply_sms", "1");
        setColumn(app, "ride_mode_auto_reply_sms_msg", "Riding now");
        QuietTimeDriveFullActivity activity = open(0);
        COUIPreference message = pref(activity, "ride_auto_reply_sms_msg_title");
        assertEquals("Riding now", message.getAssignment());

        click(activity, "ride_auto_reply_sms_msg_title");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.bottom_sheet_edit_text);
        Button save = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Whitespace-only text disables Save.
        edit.setText("   ");
        assertFalse(save.isEnabled());
        StringBuilder longText = new StringBuilder();
        // 210 ASCII letters, one byte each, so 10 over the limit: the field is cut back to 200 and
        // the length toast shows.
        for (int i = 0; i < 210; i++) {
            longText.append('a');
        }
        edit.setText(longText);
        assertEquals(app.getString(R.string.exceed_length_limitation), ShadowToast.getTextOfLatestToast());
        assertEquals(200, edit.getText().length());
        edit.setText("Call you back");
        // Save closes the dialog and writes the column; the summary updates on the same preference
        // object.
        save.performClick();
        drainPool();
        assertFalse(dialog.isShowing());
        assertEquals("Call you back", column(app, "ride_mode_auto_reply_sms_msg"));
        assertEquals("Call you back", message.getAssignment());
    }

    @Test
    public void autoReplyIsLockedOffWhileSmsIsDisallowed() {
        setColumn(app, "ride_mode_auto_reply_sms", "1");
        UserManager users = (UserManager) app.getSystemService(Context.USER_SERVICE);
        // The SMS restriction is set on the current user after the column is seeded on, so the
        // page must override a stored "1".
        shadowOf(users).setUserRestriction(Process.myUserHandle(), UserManager.DISALLOW_SMS, true);
        QuietTimeDriveFullActivity activity = open(0);
        Preference autoReply = pref(activity, "ride_auto_reply_sms_switch");
        assertFalse(autoReply.isEnabled());
        assertFalse(checked(activity, "ride_auto_reply_sms_switch"));
        assertFalse(pref(activity, "ride_auto_reply_sms_msg_title").isVisible());
        // Opening the page writes the column back to "0", not just the switch.
        assertEquals("0", column(app, "ride_mode_auto_reply_sms"));
    }

    @Test
    public void displayAndCallPagesWriteTheirColumns() {
        // A known timeout, so the test can see it untouched after delay screen-off is turned off.
        Settings.System.putInt(app.getContentResolver(), "screen_off_timeout", 45000);
        RideModeUtils.setRideModeSwitch(app, "1");
        // Drained before opening, so the page sees the ride-mode switch already on.
        drainPool();
        QuietTimeDriveFullActivity display = open(1);
        assertTrue(checked(display, "ride_mode_auto_brightness"));
        assertTrue(checked(display, "ride_delay_screen_off"));
        click(display, "ride_mode_auto_brightness");
        assertEquals("0", column(app, "ride_mode_auto_brightness"));
        assertEquals("1", column(app, "ride_mode_auto_screen_off"));
        click(display, "ride_delay_screen_off");
        assertEquals("0", column(app, "ride_mode_auto_screen_off"));
        assertEquals(45000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout", -1));
        // Turning delay screen-off back on sets the timeout to 1800000 ms, i.e. 30 minutes.
        click(display, "ride_delay_screen_off");
        assertEquals(1800000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout", -1));
        // Ended here because open replaces controller and tearDown would only end the second page.
        controller.pause().stop().destroy();

        QuietTimeDriveFullActivity call = open(2);
        assertFalse(checked(call, "ride_speed_hand_call"));
        click(call, "ride_speed_hand_call");
        assertEquals("1", column(app, "ride_mode_auto_call"));
        controller.pause().stop().destroy();
        // A fresh call page reads the stored "1" back as checked.
        assertTrue(checked(open(2), "ride_speed_hand_call"));
    }
}
