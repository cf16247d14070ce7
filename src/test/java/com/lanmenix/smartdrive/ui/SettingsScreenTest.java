package com.lanmenix.smartdrive.ui;

import static com.lanmenix.smartdrive.testing.BackgroundWork.drainPool;
import static com.lanmenix.smartdrive.ui.SettingsTestKit.column;
import static com.lanmenix.smartdrive.ui.SettingsTestKit.pref;
import static com.lanmenix.smartdrive.ui.SettingsTestKit.setColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.garberex.appcompat.preference.COUIJumpPreference;
import com.garberex.appcompat.preference.COUIMenuPreference;
import com.garberex.appcompat.preference.COUIRecommendedPreference;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.data.ClockConst;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.testing.StandInProvider;
import com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity;
import com.lanmenix.smartdrive.utils.Utils;
import com.oplus.coreapp.appfeature.AppFeatureProviderUtils;
import com.oplus.settingslib.messageentry.MessageEntryAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Settings screen, ride options, navigation app, desktop card, recommendations and tip. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private static final String ACTION = "realme.intent.action.SMARTDRIVE_SETTINGS";
    /**
     * Feature key that turns on the charging recommendation link.
     */
    private static final String CHARGE = "com.oplus.fullscene_plc_charge.support";
    /**
     * Feature key that turns on the smart-touch recommendation link.
     */
    private static final String TOUCH = "feature.super_settings_smart_touch.support";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SmartDriveFullActivity> controller;

    @Before
    public void setUp() {
        AppProcessState.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Only recommendedFunctionsOpenTheirTargets sets these; clearing them with null keeps
        // later tests from seeing the links.
        AppFeatureProviderUtils.setFeature(CHARGE, null);
        AppFeatureProviderUtils.setFeature(TOUCH, null);
        drainPool();
    }

    private SmartDriveFullActivity open() {
        // No page type is passed, unlike QuietTimeTest.
        controller = SettingsTestKit.start(SmartDriveFullActivity.class, ACTION, null);
        return controller.get();
    }

    private static boolean checked(SmartDriveFullActivity activity, String key) {
        return ((TwoStatePreference) pref(activity, key)).isChecked();
    }

    @Test
    public void screenShowsTheTableAsksForNotificationsAndRemovesTheEntry() {
        // Posted before open so the test can check that opening the page removes the entry.
        MessageEntryAgent.sendMessage(app, new com.oplus.settingslib.messageentry.MessageEntry.Builder(
                "entryId", app.getPackageName()).build());
        SmartDriveFullActivity activity = open();

        // Permission not granted, so opening asks for it with request code 100.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertNull(MessageEntryAgent.getMessage(app, "entryId", app.getPackageName()));
        // The seeded defaults: brightness, screen-off and performance on, the rest off.
        assertTrue(checked(activity, "improve_screen_brightness"));
        assertTrue(checked(activity, "extend_screen_off_time"));
        assertTrue(checked(activity, "performance_optimization"));
        assertFalse(checked(activity, "volume_set_max"));
        assertFalse(checked(activity, "smart_drive_switch"));
        // Ride mode, smart open and the clock all off: the options wait disabled.
        assertFalse(pref(activity, "improve_screen_brightness").isEnabled());
        assertFalse(pref(activity, "smart_drive_foucs_ride").isEnabled());
        assertEquals(app.getString(R.string.not_set), pref(activity, "smart_drive_clock").getSummary());
        assertEquals(app.getString(R.string.no_card_added),
                ((COUIJumpPreference) pref(activity, "create_desk_card")).getAssignment());

        // A refused permission brings the dialog that leads to the app's settings page.
        shadowOf(activity).clearNextStartedActivities();
        // Feeds a refusal back by hand; the earlier clearNextStartedActivities makes the next
        // started activity the one the dialog starts.
        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        drainPool();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
    }

    @Test
    public void grantedNotificationsAskNothing() {
        // Granted before open, so no request is recorded at all.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertNull(shadowOf(open()).getLastRequestedPermission());
    }

    @Test
    public void eachRideOptionWritesItsColumnAndSystemKeysAndShowsAgainOnResume() {
        // Ride mode on makes the options enabled; the seeded clock rule with ride_clock_check 1
        // lets the clock switch turn on, unlike clockWithoutRulesStaysOffAndOffersTheRules.
        Settings.Global.putInt(app.getContentResolver(), "ride_mode_switch", 1);
        Settings.System.putInt(app.getContentResolver(), "rider_mode_main_switch_exception", 0);
        installApp("com.android.contacts", "Contacts", ApplicationInfo.FLAG_SYSTEM);
        ContentValues rule = new ContentValues();
        rule.put("ride_start_hour", "08:00");
        rule.put("ride_end_hour", "18:00");
        rule.put("ride_clock_name", "work");
        rule.put("ride_clock_repeat", "1,2,3,4,5");
        rule.put("ride_clock_check", 1);
        app.getContentResolver().insert(ClockConst.URI_RIDE_MODE_CLOCK, rule);
        SmartDriveFullActivity activity = open();

        // Smart open writes its column and the Settings.Global switch; turning the clock on below
        // resets both to 0.
        click(activity, "smart_open_on_off");
        assertEquals("1", column(app, "ride_mode_smart_open_method"));
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "ride_mode_smart_open_switch", -1));
        // The clock and smart open exclude each other.
        clickSwitch(activity, "smart_drive_clock");
        assertEquals("1", column(app, "ride_mode_smart_clock_open"));
        assertEquals("0", column(app, "ride_mode_smart_open_method"));
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "ride_mode_smart_open_switch", -1));
        click(activity, "improve_screen_brightness");
        assertEquals("0", column(app, "ride_mode_auto_brightness"));
        // Brightness mode is set to 1 between the two taps; turning the option back on writes the
        // column "1" and sets the mode to 0.
        Settings.System.putInt(app.getContentResolver(), "screen_brightness_mode", 1);
        click(activity, "improve_screen_brightness");
        assertEquals("1", column(app, "ride_mode_auto_brightness"));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "screen_brightness_mode", -1));
        click(activity, "volume_set_max");
        assertEquals("1", column(app, "ride_mode_auto_max_volume"));
        click(activity, "call_to_speaker");
        assertEquals("1", column(app, "ride_mode_auto_call"));
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "auto_speaker_in_call_ride_mode", -1));
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "oplus_open_speaker_when_call", -1));
        // Two taps, off then on, so the screen-off timeout is written as 1800000.
        click(activity, "extend_screen_off_time");
        click(activity, "extend_screen_off_time");
        assertEquals("1", column(app, "ride_mode_auto_screen_off"));
        assertEquals(1800000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout", -1));
        click(activity, "smart_drive_foucs_ride");
        assertEquals("1", column(app, "ride_mode_focus_ride_off"));
        click(activity, "smart_order_faster");
        assertEquals("1", column(app, "ride_mode_order_fast"));
        // Order fast also sets the System key rider_mode_main_switch to 1.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "rider_mode_main_switch", -1));
        click(activity, "performance_optimization");
        assertEquals("0", column(app, "ride_performance_optimization"));
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "ride_mode_smooth_open_switch", -1));

        // The column is changed behind the page; pause and resume must read it again and uncheck
        // the switch.
        setColumn(app, "ride_mode_order_fast", "0");
        controller.pause().resume();
        assertFalse(checked(activity, "smart_order_faster"));
        String[][] shown = {{"smart_drive_clock", "ride_mode_smart_clock_open"},
                {"improve_screen_brightness", "ride_mode_auto_brightness"},
                {"volume_set_max", "ride_mode_auto_max_volume"}, {"call_to_speaker", "ride_mode_auto_call"},
                {"extend_screen_off_time", "ride_mode_auto_screen_off"},
                {"smart_drive_foucs_ride", "ride_mode_focus_ride_off"},
                {"performance_optimization", "ride_performance_optimization"},
                {"smart_open_on_off", "ride_mode_smart_open_method"}};
        for (String[] pair : shown) {
            // Every other switch must still match its column after the resume; the key is the
            // failure message.
            assertEquals(pair[0], "1".equals(column(app, pair[1])), checked(activity, pair[0]));
        }
    }

    @Test
    public void clockWithoutRulesStaysOffAndOffersTheRules() {
        // Ride mode on but no clock rule inserted, so the clock switch cannot turn on.
        Settings.Global.putInt(app.getContentResolver(), "ride_mode_switch", 1);
        SmartDriveFullActivity activity = open();
        clickSwitch(activity, "smart_drive_clock");
        assertFalse(checked(activity, "smart_drive_clock"));
        assertEquals("0", column(app, "ride_mode_smart_clock_open"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // Instead the dialog offering the rules is shown, found by its title.
        assertEquals(app.getString(R.string.clock_dialog_title), title.getText().toString());
    }

    @Test
    public void navigationAppListsInstalledAppsAndStoresTheChoice() {
        installApp("com.google.android.apps.maps", "Maps", 0);
        installApp("com.sygic.aura", "Sygic", 0);
        // The stored "4" matches none of the installed apps, so the summary falls back to the
        // first listed, "Maps".
        setColumn(app, "ride_mode_poi", "4"); // no longer installed: shows the first
        SmartDriveFullActivity activity = open();
        COUIMenuPreference poi = pref(activity, "smart_drive_poi");
        assertTrue(poi.isVisible());
        assertEquals("Maps", poi.getAssignment());

        // Tapping the row, not the preference, opens a popup window whose list holds only
        // installed apps.
        SettingsTestKit.row(activity, "smart_drive_poi").performClick();
        ListView list = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        assertEquals(2, list.getCount()); // the installed ones only
        assertEquals("Sygic", list.getItemAtPosition(1));
        // Picking row 1 stores "1" and updates the summary to "Sygic".
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("1", column(app, "ride_mode_poi"));
        assertEquals("Sygic", poi.getAssignment());
    }

    @Test
    public void navigationAppHiddenWithOneInstalled() {
        // With a single navigation app installed there is nothing to choose, so the menu is
        // hidden.
        installApp("com.waze", "Waze", 0);
        assertFalse(pref(open(), "smart_drive_poi").isVisible());
    }

    @Test
    public void desktopCardAsksTheLauncherAndSaysAdded() {
        // FakeLauncher's fields are static and outlive a test, so they are cleared before use.
        FakeLauncher.calls.clear();
        FakeLauncher.added = false;
        Robolectric.buildContentProvider(FakeLauncher.class).create("com.android.launcher.OplusFavoritesProvider");
        SmartDriveFullActivity activity = open();
        COUIJumpPreference card = pref(activity, "create_desk_card");
        assertEquals(app.getString(R.string.no_card_added), card.getAssignment());

        // Tap, confirm, and the app calls requestAddWidget with its widget component and then
        // starts the home screen.
        card.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        drainPool();
        assertTrue(FakeLauncher.calls.contains(
                "requestAddWidget com.lanmenix.smartdrive/com.lanmenix.smartdrive.ui.DeskCardWidgetProvider"));
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // On resume the page asks isWidgetAddedInLauncher, which now answers true, so the card
        // shows added and is disabled.
        controller.pause().resume();
        assertEquals(app.getString(R.string.card_added), card.getAssignment());
        assertFalse(card.isEnabled());
    }

    @Test
    public void recommendedFunctionsOpenTheirTargets() {
        // Without either feature the whole category is absent, so pref returns null.
        assertNull(pref(open(), "recommend_function_category"));
        controller.pause().stop().destroy();

        AppFeatureProviderUtils.setFeature(CHARGE, "true");
        AppFeatureProviderUtils.setFeature(TOUCH, "1");
        CharSequence links = ((COUIRecommendedPreference) pref(open(), "recommend_function")).getSummary();
        android.text.style.ClickableSpan[] spans = ((android.text.Spanned) links).getSpans(0, links.length(),
                android.text.style.ClickableSpan.class);
        // One link per feature set above; the span order is charge first, then smart touch.
        assertEquals(2, spans.length);
        // The spans are clicked with a null view; each starts its target through the application.
        spans[0].onClick(null);
        assertEquals("com.oplus.powermanager.fuelgaue.BatteryChargeActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        spans[1].onClick(null);
        assertEquals("oplus.intent.action.settings.SMART_TOUCH", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void findDeviceTipOpensFindDeviceWhenItExistsAndStaysIgnored() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Makes startActivity fail when no activity resolves the intent, so the app's "disabled"
        // toast path runs.
        shadowOf(app).checkActivities(true);
        SmartDriveFullActivity activity = open();
        assertTrue(pref(activity, "tip_preference_find_device").isVisible());
        tipButton(activity, R.string.smart_open).performClick(); // no find-device app yet
        assertEquals(app.getString(R.string.app_disabled), ShadowToast.getTextOfLatestToast());
        // Adding the activity lets the same tap start it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(
                "com.google.android.gms", "com.google.android.gms.mdm.settings.FindMyDeviceSettingsActivity"));
        tipButton(activity, R.string.smart_open).performClick();
        assertEquals("com.google.android.gms.mdm.settings.FindMyDeviceSettingsActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The tip stays ignored once opened, so a fresh page hides it.
        assertTrue(Utils.getPreferenceBooleanValue(app, "ignore_find_device"));
        controller.pause().stop().destroy();
        assertFalse(pref(open(), "tip_preference_find_device").isVisible());
    }

    @Test
    public void findDeviceTipIgnoreHidesIt() {
        SmartDriveFullActivity activity = open();
        View tip = ((PreferenceFragmentCompat) activity.getSupportFragmentManager().getFragments().get(0))
                .getListView().findViewById(R.id.top_tip);
        // The tip's left padding must equal the card's horizontal margin.
        assertEquals(app.getResources().getDimensionPixelOffset(R.dimen.coui_preference_card_margin_horizontal),
                tip.getPaddingLeft());
        // Ignore hides the tip at once and stores the same flag as opening it.
        tipButton(activity, R.string.smart_ignore).performClick();
        assertFalse(pref(activity, "tip_preference_find_device").isVisible());
        assertTrue(Utils.getPreferenceBooleanValue(app, "ignore_find_device"));
    }

    /**
     * Draining after the tap lets column and Settings checks see the finished write.
     */
    private static void click(SmartDriveFullActivity activity, String key) {
        pref(activity, key).performClick();
        drainPool();
    }

    /**
     * Taps the switch view inside the preference's row, not the preference itself, which is what
     * the clock tests need.
     */
    private static void clickSwitch(SmartDriveFullActivity activity, String key) {
        SettingsTestKit.row(activity, key).findViewById(androidx.preference.R.id.switchWidget).performClick();
        drainPool();
    }

    /**
     * Builds an enabled package with a fixed label and flags and installs it in Robolectric's
     * package manager.
     */
    private void installApp(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The tip's button as the list shows it: the whole tip must be laid out, buttons included. */
    private static Button tipButton(SmartDriveFullActivity activity, int text) {
        // The first fragment is the settings list; the tip is found by id inside its RecyclerView.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .getFragments().get(0);
        View tip = fragment.getListView().findViewById(R.id.top_tip);
        ArrayList<View> found = new ArrayList<>();
        tip.findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Text matches also hit non-button views, so only Buttons are kept; get(0) throws if there
        // is none.
        found.removeIf(view -> !(view instanceof Button));
        Button button = (Button) found.get(0);
        // Checks the button is shown and has height, i.e. that the tip was laid out.
        assertTrue(button.isShown());
        assertTrue(button.getHeight() > 0);
        return button;
    }

    private static ListView findList(View view) {
        // Follows the first child down each level; throws ClassCastException if a leaf is reached
        // without a ListView.
        while (!(view instanceof ListView)) {
            view = ((android.view.ViewGroup) view).getChildAt(0);
        }
        return (ListView) view;
    }

    /** The launcher's favourites provider: answers whether the card is added, and adds it. */
    public static class FakeLauncher extends StandInProvider {
        /**
         * Each call as "method arg", so a test can check what the app asked for.
         */
        static final List<String> calls = new ArrayList<>();
        /**
         * Flipped by requestAddWidget and reported by isWidgetAddedInLauncher.
         */
        static boolean added;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            calls.add(method + " " + arg);
            Bundle result = new Bundle();
            // Any other method gets an empty Bundle.
            if ("requestAddWidget".equals(method)) {
                added = true;
                result.putBoolean("is_request_success", true);
            } else if ("isWidgetAddedInLauncher".equals(method)) {
                result.putBoolean("widget_is_added", added);
            }
            return result;
        }
    }
}
