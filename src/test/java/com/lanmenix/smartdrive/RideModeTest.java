/*
 * Switches ride mode on and off through RideModeUtils.setRideModeSwitch and checks the system,
 * global and audio settings that the switch writes and then restores. It also checks the
 * MonitorService action the switch requests and whether the app's uid is reported as suppressed.
 * setUp installs a system contacts package, sets brightness, screen timeout and stream volumes to
 * known values, and turns every listed option on. That way each option's effect is visible, and
 * the restore has exact numbers to return to. Two refusals are covered as well: battery saver
 * keeps the switch from being written at all, and an on switch with no recorded state is reset
 * instead of being turned on.
 */
package com.lanmenix.smartdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import com.lanmenix.smartdrive.common.ColorMethodUtils;
import com.lanmenix.smartdrive.service.MonitorService;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.utils.RideModeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Ride mode on and off through RideModeUtils.setRideModeSwitch and RiderModeManager. */
@RunWith(RobolectricTestRunner.class)
public class RideModeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @Before
    public void setUp() {
        AppProcessState.reset();
        // The system's contacts app handles the call speaker.
        PackageInfo contacts = new PackageInfo();
        contacts.packageName = "com.android.contacts";
        contacts.applicationInfo = new ApplicationInfo();
        contacts.applicationInfo.packageName = contacts.packageName;
        contacts.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        contacts.applicationInfo.enabled = true;
        // installPackage makes the package visible to package-manager queries, with FLAG_SYSTEM
        // set and the app enabled.
        shadowOf(app.getPackageManager()).installPackage(contacts);

        // These values are the ones turning off must restore: brightness mode 0 with brightness
        // 100, a 60 s timeout, ring volume 3 and notification volume 4.
        Settings.System.putInt(resolver, "screen_brightness_mode", 0);
        Settings.System.putInt(resolver, "screen_brightness", 100);
        Settings.System.putInt(resolver, "screen_off_timeout", 60000);
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 4, 0);
        for (String key : new String[]{"ride_mode_auto_brightness", "ride_mode_auto_screen_off",
                "ride_mode_auto_max_volume", "ride_mode_auto_call", "ride_mode_block_banner_notification", "ride_mode_order_fast",
                "ride_mode_smart_open_method", "ride_performance_optimization"}) {
            // Each listed option is set to "1" in the ride-mode table, so turning on applies all
            // of them.
            RideModeUtils.setValueToRideModeTableDirectly(app, key, "1");
        }
    }

    private int system(String key) {
        // Unset keys read as -1, which tells "never written" apart from 0.
        return Settings.System.getInt(resolver, key, -1);
    }

    private int global(String key) {
        return Settings.Global.getInt(resolver, key, -1);
    }

    private String nextServiceAction() {
        // The next recorded start must target MonitorService, and its action is returned. The
        // intent is removed from the queue, so the next call sees a later start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MonitorService.class.getName(), started.getComponent().getClassName());
        return started.getAction();
    }

    @Test
    public void turnOnRaisesAndTurnOffRestores() {
        RideModeUtils.setRideModeSwitch(app, "1");
        // Three seconds of fake time are run on the main looper before the checks, so work posted
        // for later during turn-on has run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(1, global("ride_mode_switch"));
        // Brightness goes to the PowerManager's maximum setting, the timeout to 1,800,000 ms (30
        // minutes), and ring and notification volumes to their stream maximums.
        int max = ((PowerManager) app.getSystemService(Context.POWER_SERVICE)).getMaximumScreenBrightnessSetting();
        assertEquals(max, system("screen_brightness"));
        assertEquals(1800000, system("screen_off_timeout"));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION),
                audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        assertEquals(1, system("op_voice_call_nc_enabled"));
        assertEquals(1, global("oplus_open_speaker_when_call"));
        assertEquals(1, global("auto_speaker_in_call_ride_mode"));
        assertEquals(1, system("rider_mode_main_switch"));
        assertEquals(1, global("ride_mode_smart_open_switch"));
        // The alive-key list written to system settings must include a fixed app package.
        assertTrue(Settings.System.getString(resolver, "outdoor_mode_alive_key").contains("com.gojek.app"));
        assertEquals("monitor_star", nextServiceAction());
        assertTrue(ColorMethodUtils.isSuppressedByDriveMode(Process.myUid()));

        // Turning off writes back 100, 60000, 3 and 4 from setUp, sets the flags to 0 and empties
        // the alive-key list.
        RideModeUtils.setRideModeSwitch(app, "0");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(0, global("ride_mode_switch"));
        assertEquals(100, system("screen_brightness"));
        assertEquals(60000, system("screen_off_timeout"));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        assertEquals(0, system("op_voice_call_nc_enabled"));
        assertEquals(0, global("oplus_open_speaker_when_call"));
        assertEquals(0, system("rider_mode_main_switch"));
        assertEquals("", Settings.System.getString(resolver, "outdoor_mode_alive_key"));
        assertEquals("monitor_stop", nextServiceAction());
        assertFalse(ColorMethodUtils.isSuppressedByDriveMode(Process.myUid()));
    }

    @Test
    public void lowPowerRefusesTurningOn() {
        Settings.Global.putInt(resolver, "low_power", 1);
        RideModeUtils.setRideModeSwitch(app, "1");

        // -1 means ride_mode_switch was never written, and no MonitorService start was recorded.
        assertEquals(-1, global("ride_mode_switch"));
        assertEquals(app.getString(R.string.outdoor_mode_unavailable_low_power), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void anOnSwitchWithoutItsStateIsResetInsteadOfTurnedOn() {
        // The switch says on, but the turn-on never recorded its state (e.g. it was interrupted).
        Settings.Global.putInt(resolver, "ride_mode_switch", 1);
        Settings.System.putInt(resolver, "rider_mode_main_switch", 1);
        // Asking for "1" while the switch is already 1 but has no recorded state ends with both
        // switches at 0, the exception flag at 0 and stateException false.
        RideModeUtils.setRideModeSwitch(app, "1");

        assertEquals(0, global("ride_mode_switch"));
        assertEquals(0, system("rider_mode_main_switch"));
        assertEquals(0, system("rider_mode_main_switch_exception"));
        assertFalse(RideModeUtils.stateException(app));
    }
}
