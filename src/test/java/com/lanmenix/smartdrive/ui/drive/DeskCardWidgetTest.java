package com.lanmenix.smartdrive.ui.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.internal.appwidget.IAppWidgetService;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.testing.StandInProvider;
import com.lanmenix.smartdrive.ui.DeskCardWidgetProvider;
import com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity;
import com.lanmenix.smartdrive.ui.activity.EmptyTransparentActivity;
import com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity;
import com.lanmenix.smartdrive.utils.RideModeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/** Desktop widget: click_switch, go_setting, outside callers, redraw. */
@RunWith(RobolectricTestRunner.class)
public class DeskCardWidgetTest {
    private static final String ACTION_SWITCH = "com.lanmenix.smartdrive.action.click_switch";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    /**
     * Id of the single widget created in setUp; shown reads its views.
     */
    private int widgetId;

    /** Stand-in for the launcher's favourites provider: tells whether the card is on the home screen. */
    public static class LauncherStandIn extends StandInProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            AppWidgetManager widgets = AppWidgetManager.getInstance(getContext());
            answer.putBoolean("widget_is_added", "isWidgetAddedInLauncher".equals(method)
                    && widgets.getAppWidgetIds(ComponentName.unflattenFromString(arg)).length > 0);
            return answer;
        }
    }

    @Before
    public void setUp() {
        AppProcessState.reset();
        // Registered under the launcher favourites authority, so the app's call to that provider
        // reaches LauncherStandIn.
        Robolectric.setupContentProvider(LauncherStandIn.class, "com.android.launcher.OplusFavoritesProvider");
        // Stand-in for the launcher's widget service: an update for the provider reaches each of
        // its widgets on the (Robolectric) home screen.
        ShadowAppWidgetManager host = shadowOf(widgets);
        // AppWidgetManager's private mService field is replaced by reflection with a dynamic
        // proxy. Only updateAppWidgetProvider does any work; every other service call gets a
        // default answer.
        ReflectionHelpers.setField(widgets, "mService", Proxy.newProxyInstance(
                IAppWidgetService.class.getClassLoader(), new Class<?>[]{IAppWidgetService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("updateAppWidgetProvider")) {
                        // args[0] is the provider component and args[1] its views. They are
                        // applied to each of that component's widget ids, so a provider-wide
                        // update changes what getViewFor returns.
                        widgets.updateAppWidget(widgets.getAppWidgetIds((ComponentName) args[0]), (RemoteViews) args[1]);
                    }
                    Class<?> type = method.getReturnType();
                    // Methods with a primitive return type get false or 0 because a proxy
                    // returning null there would throw NullPointerException on unboxing. Every
                    // other type gets null.
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null;
                }));
        // Creates one widget with the card layout on the Robolectric host; its id is kept in
        // widgetId.
        widgetId = host.createWidget(DeskCardWidgetProvider.class, R.layout.widget_desk_card);
    }

    private void send(Intent intent) {
        // The explicit component makes the broadcast reach only the widget provider.
        app.sendBroadcast(intent.setComponent(new ComponentName(app, DeskCardWidgetProvider.class)));
        // The broadcast is delivered on the main looper, so idling it makes the receiver run
        // before the asserts.
        ShadowLooper.idleMainLooper();
    }

    private String shown(int id) {
        return ((TextView) shadowOf(widgets).getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    private int rideSwitch() {
        // Defaults to 0 when unset, so an untouched switch reads as off.
        return Settings.Global.getInt(app.getContentResolver(), "ride_mode_switch", 0);
    }

    @Test
    public void switchTurnsRideModeOnAndOffAndRedraws() throws InterruptedException {
        // With every ride permission granted, the switch turns ride mode on directly instead of
        // asking.
        DriveTestState.grantRidePermissions();
        assertEquals(app.getString(R.string.smart_open), shown(R.id.bt_switch));

        // switch_state_from_internal carries the card's own request: 1 for on, 0 for off.
        send(new Intent(ACTION_SWITCH).putExtra("switch_state_from_internal", 1));
        assertEquals(1, rideSwitch());
        assertEquals(app.getString(R.string.drive_navi_exit), shown(R.id.bt_switch));
        assertEquals(app.getString(R.string.desktop_card_on_des), shown(R.id.tv_summary));

        Thread.sleep(600);
        send(new Intent(ACTION_SWITCH).putExtra("switch_state_from_internal", 0));
        assertEquals(0, rideSwitch());
        assertEquals(app.getString(R.string.smart_open), shown(R.id.bt_switch));
        assertEquals(app.getString(R.string.desktop_card_off_des), shown(R.id.tv_summary));
    }

    @Test
    public void switchOpensTheDriveScreenInFocusModeOrAsksForPermissions() throws InterruptedException {
        // Without permissions the setting is not changed. Instead EmptyTransparentActivity is
        // started with the START_RIDING_MODE action to ask for them.
        send(new Intent(ACTION_SWITCH).putExtra("switch_state_from_internal", 1));
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(EmptyTransparentActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("realme.intent.action.START_RIDING_MODE", asked.getAction());

        Thread.sleep(600);
        DriveTestState.grantRidePermissions();
        // Focus mode is on; in that case the switch opens the drive screen and leaves
        // ride_mode_switch at 0.
        RideModeUtils.setValueToRideModeTableDirectly(app, "ride_mode_focus_ride_off", "1");
        send(new Intent(ACTION_SWITCH).putExtra("switch_state_from_internal", 1));
        assertEquals(DriverModeFullActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, rideSwitch());
    }

    @Test
    public void outsideCallerNeedsItsPackageInTheRegionList() throws InterruptedException {
        DriveTestState.grantRidePermissions();
        // Region mark UK is the region whose package list the outside-caller checks below run
        // against.
        ShadowSystemProperties.override("ro.vendor.oplus.regionmark", "UK");
        // A broadcast with switch_state but no package_name is ignored.
        send(new Intent(ACTION_SWITCH).putExtra("switch_state", 1));
        assertEquals(0, rideSwitch());
        Thread.sleep(600);
        send(new Intent(ACTION_SWITCH).putExtra("switch_state", 1).putExtra("package_name", "com.example.unknown"));
        assertEquals(0, rideSwitch());

        Thread.sleep(600);
        // com.waze is accepted for this region, so ride mode turns on.
        send(new Intent(ACTION_SWITCH).putExtra("switch_state", 1).putExtra("package_name", "com.waze"));
        assertEquals(1, rideSwitch());
    }

    @Test
    public void goSettingOpensSettings() {
        send(new Intent("com.lanmenix.smartdrive.action.go_setting"));
        assertEquals(SmartDriveFullActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
