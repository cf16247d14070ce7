/*
 * Drives the receivers, settings observers and recovery binder that ride mode relies on, each
 * through the same broadcast, content change or bind the system would deliver. Each test then
 * checks the resulting ride-mode switch, table values, audio state or toast. rideModeOn turns the
 * switch on and then runs the MonitorService start that the switch recorded, because Robolectric
 * only records started services. Every test resets process state and grants fine location first.
 * The main looper is idled after each event so that callbacks have run before the assertions.
 */
package com.lanmenix.smartdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanmenix.smartdrive.service.MonitorService;
import com.lanmenix.smartdrive.service.SmartDriveRecoveryService;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.testing.BackgroundWork;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.SpUtils;
import com.oplus.settingslib.service.RecoveryService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Notification exit, locale, headset, battery saver, screen timeout and settings reset. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Before
    public void setUp() {
        AppProcessState.reset();
        // Fine location is granted so that the monitor started by rideModeOn keeps running instead
        // of stopping itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private ServiceController<MonitorService> rideModeOn() {
        RideModeUtils.setRideModeSwitch(app, "1");
        // Turning the switch on records a start of MonitorService. getNextStartedService removes
        // that intent from the queue, so later reads see only newer starts.
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<MonitorService> controller =
                Robolectric.buildService(MonitorService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private boolean rideModeSwitch() {
        return RideModeUtils.getRideModeSwitch(app);
    }

    @Test
    public void notificationExitActionTurnsRideModeOff() throws Exception {
        ServiceController<MonitorService> service = rideModeOn();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // Firing the first notification action's PendingIntent plays the user's tap on exit, and
        // idling then runs whatever it triggers.
        notification.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertFalse(rideModeSwitch());
        // rideModeOn already consumed the monitor_star start, so the next recorded start is the
        // stop request.
        assertEquals("monitor_stop", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void localeChangeWritesTheDefaultReplyUnlessTheUserChangedIt() throws Exception {
        String column = "ride_mode_auto_reply_sms_msg";
        // A value that is still the old default is replaced on a locale change by the default
        // reply string for the current locale.
        RideModeUtils.setValueToRideModeTableDirectly(app, column, "old default");
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        ShadowLooper.idleMainLooper();
        // The table is read only after both the main looper and the BackgroundWork pool have run
        // out of work.
        BackgroundWork.drainPool();
        assertEquals(app.getString(R.string.smart_reply_sms_msg_default),
                RideModeUtils.getValueFromRideModeTable(app, column));

        RideModeUtils.setValueToRideModeTableDirectly(app, column, "my own reply");
        // Once the reply is marked as changed by the user, a locale change leaves the custom text
        // alone.
        SpUtils.setIsUpdatedReplyMsg(app);
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        ShadowLooper.idleMainLooper();
        BackgroundWork.drainPool();
        assertEquals("my own reply", RideModeUtils.getValueFromRideModeTable(app, column));
    }

    @Test
    public void headsetChangesDuringACallOnly() {
        rideModeOn();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // A state of 0 means the headset was unplugged, and with no call active the speaker stays
        // off.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertFalse(audio.isSpeakerphoneOn());

        // In an off-hook call, the same unplug turns the speaker on, sets MODE_IN_CALL and raises
        // the voice-call volume to its maximum.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

        // Plugging in (state 1) during the call switches the speaker off and returns the mode to
        // normal.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        ShadowLooper.idleMainLooper();
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void ringerBackToNormalRaisesTheVolumeAndShutdownEndsRideMode() {
        RideModeUtils.setValueToRideModeTableDirectly(app, "ride_mode_auto_max_volume", "1");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        rideModeOn();
        // With the max-volume option on, a ring volume of 2 in vibrate mode is still 2 after ride
        // mode starts.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));

        // The shadow AudioManager's mode is changed first, and the broadcast is then sent by hand
        // with the same mode, so the receiver and the AudioManager agree.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        app.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION)
                .putExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL));
        ShadowLooper.idleMainLooper();
        // Back in normal mode, the ring volume is raised to the stream maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));

        // Shutdown turns ride mode off, and the ring volume returns to the 2 it had before.
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        ShadowLooper.idleMainLooper();
        assertFalse(rideModeSwitch());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void batterySaverEndsRideMode() {
        rideModeOn();
        // The value is written, and the change is then announced on the same low_power URI that
        // the monitor observes.
        Settings.Global.putInt(resolver, "low_power", 1);
        resolver.notifyChange(Settings.Global.getUriFor("low_power"), null);
        ShadowLooper.idleMainLooper();
        assertFalse(rideModeSwitch());
        // Ending ride mode because of battery saver also shows the low-power exit toast.
        assertEquals(app.getString(R.string.outdoor_mode_exit_low_power), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShortScreenTimeoutTurnsTheScreenOffOptionOff() {
        // The user's own timeout before ride mode is 15 s, and turning on raises it to 1,800,000
        // ms, which is 30 minutes.
        RideModeUtils.setValueToRideModeTableDirectly(app, "ride_mode_auto_screen_off", "1");
        Settings.System.putInt(resolver, "screen_off_timeout", 15000);
        rideModeOn();

        // 30 minutes or more is ride mode's own value: the option stays.
        resolver.notifyChange(Settings.System.getUriFor("screen_off_timeout"), null);
        ShadowLooper.idleMainLooper();
        assertEquals("1", RideModeUtils.getValueFromRideModeTable(app, "ride_mode_auto_screen_off"));

        // A user change to 60 s, below 30 minutes, turns the screen-off option off in the
        // ride-mode table.
        Settings.System.putInt(resolver, "screen_off_timeout", 60000);
        resolver.notifyChange(Settings.System.getUriFor("screen_off_timeout"), null);
        ShadowLooper.idleMainLooper();
        assertEquals("0", RideModeUtils.getValueFromRideModeTable(app, "ride_mode_auto_screen_off"));
        // The user's new value is the one ride mode restores.
        RideModeUtils.setRideModeSwitch(app, "0");
        // Turning off writes back 60000 rather than the 15000 that was there at turn-on.
        assertEquals(60000, Settings.System.getInt(resolver, "screen_off_timeout", -1));
    }

    @Test
    public void settingsResetTurnsRideModeOffAndRestoresTheDefaults() {
        rideModeOn();
        RideModeUtils.setValueToRideModeTableDirectly(app, "ride_mode_speed_from", "50");
        RideModeUtils.setValueToRideModeTableDirectly(app, "ride_mode_auto_reply_sms_msg", "busy");

        // The settings app binds the service by its action and calls recover().
        Intent intent = new Intent("com.oplus.settingslib.action.RECOVERY").setPackage(app.getPackageName());
        assertEquals(SmartDriveRecoveryService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // Only create runs. onBind is called directly and its binder cast to RecoveryBinder, whose
        // recover() must return true.
        SmartDriveRecoveryService service = Robolectric.buildService(SmartDriveRecoveryService.class, intent).create().get();
        assertTrue(((RecoveryService.RecoveryBinder) service.onBind(intent)).recover());

        // After recovery the switch is off, and both edited values are back at their defaults:
        // speed-from "20" and the default reply. The banner-block global setting reads 1.
        assertFalse(rideModeSwitch());
        assertEquals("20", RideModeUtils.getValueFromRideModeTable(app, "ride_mode_speed_from"));
        assertEquals(app.getString(R.string.smart_reply_sms_msg_default),
                RideModeUtils.getValueFromRideModeTable(app, "ride_mode_auto_reply_sms_msg"));
        assertEquals(1, Settings.Global.getInt(resolver, "ride_mode_block_banner_notification", -1));
    }
}
