/*
 * Robolectric tests of the drive screen activity: its title, date fragment, cards, bottom bar and
 * menu; the actions that open settings, turn focus mode off or exit ride mode; back handling;
 * pages requested through new intents; and the map card's navigation app. startDriveScreen is
 * shared with the other drive tests in this package. Each test resets process state, then writes
 * the Settings values and ride-mode table entries it needs before it starts the screen.
 */
package com.lanmenix.smartdrive.ui.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.data.RideConst;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity;
import com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity;
import com.lanmenix.smartdrive.ui.fragment.DriverModeDateMenuFullFragment;
import com.lanmenix.smartdrive.utils.RideModeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;


/** Drive screen, date card, map card. */
@RunWith(RobolectricTestRunner.class)
public class DriveScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the screen the way the system does: the manifest answers SMARTDRIVE_DRIVE_MODE. */
    static ActivityController<DriverModeFullActivity> startDriveScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RideConst.INTENT_ACTION_SMART_DRIVE_MODE);
        // Resolves the action against the manifest's intent filters. If no activity answers it,
        // info is null and the next line throws NullPointerException.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // The component comes from the resolved activity, so the screen is started under the name
        // the manifest gives it.
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        // setup() takes the activity through create, start, postCreate, resume and visible.
        ActivityController<DriverModeFullActivity> controller =
                Robolectric.buildActivity(DriverModeFullActivity.class, intent).setup();
        // Runs the work posted during start-up, so views are filled before the caller reads them.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Installs a package with one activity, pkg + ".Main", that answers MAIN with LAUNCHER.
     * Lookups for a launchable activity of that package then find it; for example, "com.waze" gets
     * "com.waze.Main".
     */
    static void installLauncherApp(String pkg) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        packages.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter the package is installed but has no launcher activity.
        packages.addIntentFilterForActivity(main, filter);
    }

    @Before
    public void setUp() {
        AppProcessState.reset();
    }

    /**
     * Returns the oldest started activity not yet read, or null.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTitleDateCardsBottomBarAndMenu() {
        DriverModeFullActivity activity = startDriveScreen().get();

        // Date card: the date fragment sits in main_title_layout, under the title rather than over it.
        assertSame(DriverModeDateMenuFullFragment.class, activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_title_layout).getClass());
        TextView weekDay = activity.findViewById(R.id.week_day);
        String today = DateUtils.formatDateTime(app, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_WEEKDAY);
        // The actual text is the failure message, so a mismatch shows what was displayed.
        assertTrue(weekDay.getText().toString(), weekDay.getText().toString().endsWith(", " + today));
        // The title's bottom edge is at or above the layout's top edge, so the two do not overlap.
        assertTrue(activity.getBinding().mainTitle.getBottom() <= activity.getBinding().mainTitleLayout.getTop());

        ViewGroup cards = activity.findViewById(R.id.driver_mode_card_container);
        // Three cards sit in the container; the loop checks four views, which include the two
        // bottom-bar items.
        assertEquals(3, cards.getChildCount());
        for (int id : new int[]{R.id.card_icons_layout, R.id.card_contact_dial_layout,
                R.id.lin_ride_mode_setting, R.id.lin_ride_mode_exit}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        Menu menu = activity.getBinding().toolbar.getMenu();
        assertEquals(3, menu.size());
        assertEquals(activity.getString(R.string.menu_off_title), menu.findItem(R.id.menu_off).getTitle());
    }

    @Test
    public void bottomBarOpensSettingsAndExits() {
        // Both switches are on so that exit has something to turn off; the read below defaults to
        // -1 to tell unset apart from 0.
        Settings.Global.putInt(app.getContentResolver(), "ride_mode_switch", 1);
        Settings.System.putInt(app.getContentResolver(), "rider_mode_main_switch_exception", 1);
        DriverModeFullActivity activity = startDriveScreen().get();

        activity.findViewById(R.id.lin_ride_mode_setting).performClick();
        assertEquals(SmartDriveFullActivity.class.getName(), nextStarted().getComponent().getClassName());

        activity.findViewById(R.id.lin_ride_mode_exit).performClick();
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "ride_mode_switch", -1));
    }

    @Test
    public void menuOpensSettingsTurnsFocusOffAndExits() {
        // Focus mode on, which makes the settings item pass start_from_focus_mode and enables
        // menu_off.
        RideModeUtils.setValueToRideModeTableDirectly(app, "ride_mode_focus_ride_off", "1");
        DriverModeFullActivity activity = startDriveScreen().get();

        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        Intent settings = nextStarted();
        assertEquals(SmartDriveFullActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("start_from_focus_mode", false));
        // Opening settings from the menu keeps the screen running.
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.menu_off);
        // menu_off writes "0" to the focus flag, opens settings and finishes the screen.
        assertEquals("0", RideModeUtils.getValueFromRideModeTable(app, "ride_mode_focus_ride_off"));
        assertEquals(SmartDriveFullActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second screen with ride mode on checks menu_exit apart from menu_off.
        Settings.Global.putInt(app.getContentResolver(), "ride_mode_switch", 1);
        Settings.System.putInt(app.getContentResolver(), "rider_mode_main_switch_exception", 1);
        DriverModeFullActivity second = startDriveScreen().get();
        shadowOf(second).clickMenuItem(R.id.menu_exit);
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "ride_mode_switch", -1));
        assertTrue(second.isFinishing());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void backMovesTaskBackAndStaysAlive() {
        DriverModeFullActivity activity = startDriveScreen().get();
        activity.onBackPressed();
        // Back sends the task to the background instead of finishing, so the screen stays alive.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newIntentPagesFromTheLauncherController() throws Exception {
        ActivityController<DriverModeFullActivity> controller = startDriveScreen();
        // Start-up launches are cleared, so each check below sees only what the new intent
        // started.
        shadowOf(app).clearNextStartedActivities();

        // A page the screen has no handler for only brings it to the front.
        controller.newIntent(new Intent().putExtra(RideConst.KEY_NEW_INTENT_ACTION,
                RideConst.NEW_INTENT_ACTION_SHOW_HOME_PAGE));
        ShadowLooper.idleMainLooper();
        assertNull(nextStarted());

        // The default media page opens the music app with a toast.
        installLauncherApp("com.heytap.music");
        controller.newIntent(new Intent().putExtra(RideConst.KEY_NEW_INTENT_ACTION,
                RideConst.NEW_INTENT_ACTION_SHOW_DEFAULT_MEDIA_APP_PAGE));
        ShadowLooper.idleMainLooper();
        // The play_fail_tip toast is shown together with the launch.
        assertEquals(app.getString(R.string.play_fail_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("com.heytap.music", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void mapCardOpensTheNavigationAppChosenInSettings() throws Exception {
        // drive_poi_list holds maps, waze, yandex, ...; maps is not installed. The settings menu
        // lists the installed ones and stores the chosen position among them: 1 is yandex.
        installLauncherApp("com.waze");
        installLauncherApp("ru.yandex.yandexnavi");
        // Stored as a string in the ride-mode table.
        RideModeUtils.setValueToRideModeTableDirectly(app, "ride_mode_poi", "1");
        DriverModeFullActivity activity = startDriveScreen().get();

        activity.findViewById(R.id.card_icons_layout).performClick();
        assertEquals("ru.yandex.yandexnavi", nextStarted().getComponent().getPackageName());

        // With the chosen app gone, the tap starts nothing and says so.
        shadowOf(app.getPackageManager()).deletePackage("ru.yandex.yandexnavi");
        shadowOf(app.getPackageManager()).deletePackage("com.waze");
        activity.findViewById(R.id.card_icons_layout).performClick();
        assertNull(nextStarted());
        // The tap starts nothing and shows the app_disabled toast instead.
        assertEquals(app.getString(R.string.app_disabled), ShadowToast.getTextOfLatestToast());
    }
}
