/*
 * Starts the ride-mode monitor service under Robolectric and checks what it does while it runs. It
 * covers the foreground notification, the speed state it derives from simulated GPS fixes against
 * the stored limit, the receivers and settings observers it registers and drops, the idle
 * countdown, and the stop when location permission is missing. Before each test, setUp resets
 * process state and seeds fine-location permission, an enabled GPS provider, a limit of 30 and a
 * speed state of "0". The start helper builds the service and delivers one command, and drive
 * feeds one fix through the shadow LocationManager. registeredReceivers lists the classes of the
 * receivers registered at run time, so tests can check both registering and unregistering.
 */
package com.lanmenix.smartdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;

import com.lanmenix.smartdrive.receiver.HeadSetChangeReceiver;
import com.lanmenix.smartdrive.receiver.RingerModeChangeReceiver;
import com.lanmenix.smartdrive.receiver.ShutdownReceiver;
import com.lanmenix.smartdrive.service.MonitorService;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The monitor service ride mode starts: notification, speed from location, countdown, receivers. */
@RunWith(RobolectricTestRunner.class)
public class MonitorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppProcessState.reset();
        // Fine location is granted and GPS enabled here because withoutLocationPermissionItStops
        // shows the service stops itself at start without that permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The stored limit of 30 is what the service publishes as limitSpeed and compares each fix
        // against, as in the 36 and 18 km/h cases below.
        RideModeUtils.setValueToRideModeTableDirectly(app, "ride_mode_speed_from", "30");
        // The speed state starts at "0", so a "1" after the first fast fix can only have come from
        // the service.
        CommonUtils.speedState.setValue("0");
    }

    private ServiceController<MonitorService> start(String action) {
        Intent intent = new Intent(app, MonitorService.class).setAction(action).putExtra("fromQs", false);
        // create then startCommand(0, 1) runs onCreate and one onStartCommand with start id 1, and
        // later commands in a test use ids 2 and 3 on the same controller.
        return Robolectric.buildService(MonitorService.class, intent).create().startCommand(0, 1);
    }

    private void drive(float metersPerSecond) {
        // Two seconds of fake time pass first, so two drive calls in a row are never closer
        // together than that one-second spacing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // updates come at most once a second
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(1);
        location.setLongitude(2);
        location.setSpeed(metersPerSecond);
        // Both the wall-clock and the elapsed-realtime stamps are set, so the fix carries the
        // current time by either clock.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(location);
        // Idling afterwards delivers the listener callback, and anything it posts, before the
        // caller reads speedState.
        ShadowLooper.idleMainLooper();
    }

    private List<Class<?>> registeredReceivers() {
        List<Class<?>> types = new ArrayList<>();
        // The class of each wrapper's receiver is collected, so a class registered twice appears
        // twice.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            types.add(receiver.getClass());
        }
        return types;
    }

    @Test
    public void startsInTheForegroundAndFollowsTheSpeed() {
        ServiceController<MonitorService> controller = start("monitor_star");
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        // The id 100002 and the ongoing flag are checked along with the exit action, which is the
        // notification's first action.
        assertEquals(100002, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(app.getText(R.string.exit_ai_smart_drive).toString(), notification.actions[0].title.toString());

        assertEquals("30", CommonUtils.limitSpeed.getValue());
        drive(10f); // 36 km/h
        // 36 km/h is above the limit of 30, so the state is "1". At 18 km/h, below it, the state
        // falls back to "0".
        assertEquals("1", CommonUtils.speedState.getValue());
        drive(5f); // 18 km/h
        assertEquals("0", CommonUtils.speedState.getValue());

        List<Class<?>> receivers = registeredReceivers();
        assertTrue(receivers.contains(RingerModeChangeReceiver.class));
        assertTrue(receivers.contains(ShutdownReceiver.class));
        assertTrue(receivers.contains(HeadSetChangeReceiver.class));
        // Exactly one observer is expected on each of the two settings URIs, low_power and the
        // screen-off timeout.
        assertEquals(1, shadowOf(app.getContentResolver())
                .getContentObservers(Settings.Global.getUriFor("low_power")).size());
        assertEquals(1, shadowOf(app.getContentResolver())
                .getContentObservers(Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT)).size());

        // The drive screen starts the monitor and then turns ride mode on, which starts it again.
        controller.withIntent(new Intent(app, MonitorService.class).setAction("monitor_star")).startCommand(0, 2);
        // After the second monitor_star, a single monitor_stop has to make the service stop itself
        // and leave no location listener behind.
        controller.withIntent(new Intent(app, MonitorService.class).setAction("monitor_stop")).startCommand(0, 3);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .getLocationUpdateListeners().isEmpty());
        // Unregistering is checked only after destroy: the ShutdownReceiver and the low_power
        // observer must be gone once onDestroy has run.
        controller.destroy();
        assertFalse(registeredReceivers().contains(ShutdownReceiver.class));
        assertTrue(shadowOf(app.getContentResolver())
                .getContentObservers(Settings.Global.getUriFor("low_power")).isEmpty());
    }

    @Test
    public void anHourWithoutMovementStopsTheService() {
        ServiceController<MonitorService> controller = start("monitor_star");
        // The countdown is measured after a monitor_smart_switch_state command has been delivered
        // on top of the start.
        controller.withIntent(new Intent(app, MonitorService.class).setAction("monitor_smart_switch_state"))
                .startCommand(0, 2);
        ShadowLooper.idleMainLooper(50, TimeUnit.MINUTES);
        drive(3f); // movement starts the hour again
        // The fix at 3 m/s (10.8 km/h, below the limit) restarted the hour. After these 50 minutes
        // it is 100 minutes since start but only 50 since the fix, so the service still runs.
        // Eleven more minutes make 61 since the fix, and the service stops.
        ShadowLooper.idleMainLooper(50, TimeUnit.MINUTES);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        ShadowLooper.idleMainLooper(11, TimeUnit.MINUTES);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void withoutLocationPermissionItStops() {
        // Both location permissions are denied, which undoes the fine grant from setUp.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ServiceController<MonitorService> controller = start("monitor_star");
        // The service stops itself during its first start without ever posting a foreground
        // notification.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
    }
}
