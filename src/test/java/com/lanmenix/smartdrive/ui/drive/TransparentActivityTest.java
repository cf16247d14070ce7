/*
 * Checks the transparent activity for each action its manifest entry answers. start resolves the
 * action through the package manager, builds the activity up to resumed and idles the main looper;
 * answer then replays the activity's last permission request with every result set to one value.
 * Starting riding mode requests DriveTestState.RIDE_PERMISSIONS, turns "ride_mode_switch" on only
 * once they are granted and offers the add-card dialog; an empty or denied answer leaves the
 * switch unwritten and shows a guide dialog. The close action writes 0, the tile long-press and
 * notification actions open SmartDriveFullActivity, and every path ends with the activity
 * finishing.
 */
package com.lanmenix.smartdrive.ui.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.service.quicksettings.TileService;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.ui.activity.EmptyTransparentActivity;
import com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Transparent activity: start and close riding mode, open settings. */
@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {
    /**
     * Robolectric's application; its package manager resolves the actions and its content resolver
     * holds the ride switch.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppProcessState.reset();
    }

    /** Started by the action the manifest answers. */
    private EmptyTransparentActivity start(String action) {
        // If the manifest declares no activity for the action, resolveActivity returns null and
        // the next line fails with a NullPointerException, so each test also checks the intent
        // filter.
        Intent intent = new Intent(action);
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        // setup() runs the activity through create, start and resume, and the looper is idled so
        // work posted during startup has run before the caller asserts.
        EmptyTransparentActivity activity = Robolectric.buildActivity(EmptyTransparentActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private int rideSwitch() {
        // Returns -1 when the switch was never written, which tells "left alone" apart from
        // "turned off" (0).
        return Settings.Global.getInt(app.getContentResolver(), "ride_mode_switch", -1);
    }

    private static void answer(EmptyTransparentActivity activity, int result) {
        // Reads the request the activity made last; with no request made, this would be null and
        // the test would fail.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, all the same: with PERMISSION_GRANTED (0) and three
        // permissions asked, results becomes {0, 0, 0}.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // On a grant, the test state grants the permissions before the callback, so they already
        // read as granted while the activity handles the result.
        if (result == PackageManager.PERMISSION_GRANTED) {
            DriveTestState.grantRidePermissions();
        }
        // Hands back the request's own code and names, then idles the looper so the dialogs and
        // finish posted by the callback have happened.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startAsksPermissionsTurnsOnAndOffersTheDesktopCard() {
        EmptyTransparentActivity activity = start("realme.intent.action.START_RIDING_MODE");
        // The request must hold exactly the ride permissions, in the same order.
        assertArrayEquals(DriveTestState.RIDE_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        answer(activity, PackageManager.PERMISSION_GRANTED);
        // The switch is written as 1 only after the grant is answered.
        assertEquals(1, rideSwitch());
        // Ride mode was never on before and no card is on the launcher: the add-card dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Activities started earlier are dropped, so the next one read is the one the positive
        // button launched.
        shadowOf(app).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button opens the home screen, checked through the first category of the
        // started intent.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(app).getNextStartedActivity().getCategories().iterator().next());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionShowsTheGuideAndStaysOff() {
        EmptyTransparentActivity activity = start("realme.intent.action.START_RIDING_MODE");
        // An interrupted request comes back with no results: no permission, so no ride mode.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[0], new int[0]);
        // Empty arrays with the real request code: the switch must stay unwritten (-1).
        ShadowLooper.idleMainLooper();
        assertEquals(-1, rideSwitch());
        // A denial for every permission must also leave the switch unwritten, and it brings up the
        // guide dialog.
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(-1, rideSwitch());

        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) guide.findViewById(android.R.id.message)).getText().toString();
        // Read and write call log share one entry.
        String callLogs = app.getResources().getStringArray(R.array.drive_mode_permission_title)[3];
        assertTrue(message.contains(callLogs));
        // The first and last index are equal only when the title appears exactly once in the
        // message.
        assertEquals(message.indexOf(callLogs), message.lastIndexOf(callLogs));
        // The guide's negative button closes the activity.
        guide.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeTurnsRideModeOff() {
        // The switch starts on and the System-table exception flag is set too, so closing runs
        // from a state with ride mode active.
        Settings.Global.putInt(app.getContentResolver(), "ride_mode_switch", 1);
        Settings.System.putInt(app.getContentResolver(), "rider_mode_main_switch_exception", 1);
        EmptyTransparentActivity activity = start("realme.intent.action.CLOSE_RIDING_MODE");
        // The close action writes 0 during startup, with no user input.
        assertEquals(0, rideSwitch());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tileLongPressAndNotificationOpenSettings() {
        // Both the tile long-press action and the notification action must lead to the settings
        // screen. Each pass builds its own activity, and getNextStartedActivity removes what it
        // returns, so the second pass reads only its own launch.
        for (String action : new String[]{TileService.ACTION_QS_TILE_PREFERENCES, "start_from_notification"}) {
            EmptyTransparentActivity activity = start(action);
            assertEquals(SmartDriveFullActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
