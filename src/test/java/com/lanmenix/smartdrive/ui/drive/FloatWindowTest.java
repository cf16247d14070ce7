/*
 * Robolectric tests of the floating window service. The app's start-service requests are captured,
 * and run feeds each one to a ServiceController; the panel is then found among the windows added
 * to the window manager. A test shows the panel either by sending the drive screen to the
 * background or by calling FloatingUtils.showFloatWindow. It then drives the panel with clicks and
 * synthetic touches and checks visibility, layout params, started activities, and the position
 * saved in shared preferences. setUp turns ride mode on in both settings before each test.
 */
package com.lanmenix.smartdrive.ui.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanmenix.smartdrive.floatwindow.DriveModeFloatWindowService;
import com.lanmenix.smartdrive.floatwindow.FloatPanelRootView;
import com.lanmenix.smartdrive.floatwindow.FloatingUtils;
import com.lanmenix.smartdrive.floatwindow.Status;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity;
import com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity;
import com.lanmenix.smartdrive.utils.RideModeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

/** Floating window: shown when the drive screen leaves, hidden when it returns, dragged and kept. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppProcessState.reset();
        // Both switches are set before each test, so ride mode counts as on.
        Settings.Global.putInt(app.getContentResolver(), "ride_mode_switch", 1);
        Settings.System.putInt(app.getContentResolver(), "rider_mode_main_switch_exception", 1);
    }

    /** Runs the service for the next start request the app made. */
    private ServiceController<DriveModeFloatWindowService> run(ServiceController<DriveModeFloatWindowService> service,
                                                               String expectedAction) {
        // Takes the oldest queued start request; the action check makes sure it is the request the
        // test expects.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(expectedAction, request.getAction());
        // The first call builds and creates the service. Later calls reuse it, so one instance
        // gets both the show request and the hide request.
        if (service == null) {
            service = Robolectric.buildService(DriveModeFloatWindowService.class, request).create();
        }
        // Delivered with flags 0 and startId 1.
        service.withIntent(request).startCommand(0, 1);
        // One second of looper time lets delayed work finish before the panel is inspected.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return service;
    }

    private static FloatPanelRootView panel(Context context) {
        // The shadow window manager lists every view added as a window, and the first
        // FloatPanelRootView among them is returned.
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof FloatPanelRootView) {
                return (FloatPanelRootView) view;
            }
        }
        throw new AssertionError("no float panel window");
    }

    private static void touch(View view, int action, int x, int y) {
        // Down time and event time are both now, with meta state 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void shownWhenTheDriveScreenLeavesHiddenWhenItReturnsAndItsItemOpensIt() {
        RideModeUtils.setValueToRideModeTableDirectly(app, "ride_mode_focus_ride_off", "1");
        DriveTestState.grantRidePermissions();
        ActivityController<DriverModeFullActivity> screen = DriveScreenTest.startDriveScreen();
        // Pausing and stopping the screen makes the app ask the service to show the panel.
        screen.pause().stop();
        ServiceController<DriveModeFloatWindowService> service = run(null, "show_float_window");

        FloatPanelRootView panel = panel(service.get());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel is fully opaque, not faded.
        assertEquals(1f, ((WindowManager.LayoutParams) panel.getLayoutParams()).alpha, 0f);
        // In focus mode the item opens the drive screen.
        ((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DriverModeFullActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Bringing the screen back asks the same service to hide the panel.
        screen.restart().start().resume();
        run(service, "hide_float_window");
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void draggedPanelSnapsToAnEdgeAndKeepsItsPlace() {
        // Shown from outside the drive screen (e.g. the desktop card); the item opens settings.
        FloatingUtils.showFloatWindow(app, false);
        ServiceController<DriveModeFloatWindowService> service = run(null, "show_float_window");
        FloatPanelRootView panel = panel(service.get());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) panel.getLayoutParams();
        // First shown at the right edge.
        assertTrue(lp.x + panel.getMeasuredWidth() >= Status.getInstance(app).getLimitRect().right);

        // The touch is placed 10 px below the panel's top, so it lands inside the panel.
        int y = lp.y + 10;
        // Drags left from x 300 to 60 and lets go; nearer the left side, the panel snaps there, to
        // x 0.
        touch(panel, MotionEvent.ACTION_DOWN, 300, y);
        touch(panel, MotionEvent.ACTION_MOVE, 250, y);
        touch(panel, MotionEvent.ACTION_MOVE, 200, y);
        touch(panel, MotionEvent.ACTION_MOVE, 60, y);
        touch(panel, MotionEvent.ACTION_UP, 60, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, lp.x);
        // The position is kept as "x:y" in the float_settings preferences.
        String kept = app.getSharedPreferences("float_settings", Context.MODE_PRIVATE).getString("last_position", "");
        assertEquals("0:" + lp.y, kept);

        ((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SmartDriveFullActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Next time (a new process) the panel comes back where it was left.
        service.destroy();
        // Destroying the service and clearing the Status singleton behave like a new process,
        // while the preferences stay.
        Status.clearInstance();
        FloatingUtils.showFloatWindow(app, false);
        ServiceController<DriveModeFloatWindowService> again = run(null, "show_float_window");
        // A new panel instance is built, yet it still starts at x 0, read back from the saved
        // position.
        assertTrue(panel(again.get()) != panel);
        assertEquals(0, ((WindowManager.LayoutParams) panel(again.get()).getLayoutParams()).x);
    }
}
