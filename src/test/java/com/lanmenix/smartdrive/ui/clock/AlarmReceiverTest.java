/*
 * Tests of the clock alarm receiver, driven by real broadcasts. Each test starts from a fresh
 * process through ClockTestKit, writes options into the ride mode table and rules through
 * ClockTestKit.insert, and sends a boot, refresh, start, end or clear broadcast. It then inspects
 * one of three things: the clock alarms in the shadow AlarmManager, the ride_mode_switch global
 * setting, or the next started activity. Scheduling after boot or refresh completes off the main
 * thread, so those tests poll with until before asserting. Trigger times are compared in whole
 * seconds against the device's local calendar.
 */
package com.lanmenix.smartdrive.ui.clock;

import static com.lanmenix.smartdrive.testing.BackgroundWork.until;
import static com.lanmenix.smartdrive.ui.clock.ClockTestKit.app;
import static com.lanmenix.smartdrive.ui.clock.ClockTestKit.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.lanmenix.smartdrive.utils.RideModeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The clock alarms, through the broadcasts the manifest declares for MyAlarmReceiver. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private static final String EVERY_DAY = "1,2,3,4,5,6,7";
    /**
     * Read by scheduled(). The shadow of this manager lists every alarm the app has set.
     */
    private final AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);

    @Before
    public void freshProcess() throws Exception {
        ClockTestKit.freshProcess();
    }

    private static void send(String action) {
        // Limited to the app's own package so its receiver gets the broadcast. Idling the main
        // looper then runs onReceive before the caller checks the results.
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    private static void option(String key, String value) {
        RideModeUtils.setValueToRideModeTableDirectly(app(), key, value);
    }

    private static int rideSwitch() {
        // Returns 0 when the setting was never written, so an untouched switch reads as off.
        return Settings.Global.getInt(app().getContentResolver(), "ride_mode_switch", 0);
    }

    /** The alarms set for MyAlarmReceiver (the app sets others too). */
    private List<ScheduledAlarm> scheduled() {
        List<ScheduledAlarm> clock = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Keeps only alarms whose intent action has the clock prefix, dropping the other
            // alarms the app sets.
            if (action(alarm).startsWith("com.lanmenix.alarm")) {
                clock.add(alarm);
            }
        }
        return clock;
    }

    private static String action(ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getAction();
    }

    /**
     * Returns the epoch second for today plus addDays at hour:minute:00; the division drops the
     * milliseconds. For example, at(1, 0, 30) is 00:30 tomorrow.
     */
    private static long at(int addDays, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, addDays);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    @Test
    public void bootSchedulesTheNextStartAndEndAndClearCancelsThem() throws Exception {
        option("ride_mode_smart_clock_open", "1");
        // Only two alarms are expected from these three rows: a start at 23:59 today and an end at
        // 00:30 tomorrow.
        insert("23:59", "00:30", EVERY_DAY, "", true);
        insert("23:58", "23:59", EVERY_DAY, "", false);
        insert("2359", "0030", EVERY_DAY, "", true);

        // Sent without a package and without idling the looper. The receiver's work finishes in
        // the background, so the test polls until two clock alarms exist.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        until(() -> scheduled().size() == 2);

        List<ScheduledAlarm> set = scheduled();
        assertEquals(2, set.size());
        assertEquals("com.lanmenix.alarmStart", action(set.get(0)));
        // triggerAtTime is in milliseconds. Dividing by 1000 compares at whole seconds, the same
        // precision at() returns.
        assertEquals(at(0, 23, 59), set.get(0).triggerAtTime / 1000);
        assertEquals("com.lanmenix.alarmEnd", action(set.get(1)));
        assertEquals(at(1, 0, 30), set.get(1).triggerAtTime / 1000);

        // Nulls the receiver's static context and alarm manager fields before the clear broadcast.
        // The clear then runs from the same empty static state a new process would have.
        ReflectionHelpers.setStaticField(MyAlarmReceiver.class, "mContext", null);
        ReflectionHelpers.setStaticField(MyAlarmReceiver.class, "alarmManager", null);
        send("com.lanmenix.alarmClear");
        assertEquals(0, scheduled().size());
    }

    private static String hourAndMinute(Calendar c) {
        return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    @Test
    public void bootInsideARunningRuleSetsOnlyItsEnd() throws Exception {
        option("ride_mode_smart_clock_open", "1");
        // Builds a rule that began a minute ago and ends two minutes from now, with the end's
        // seconds zeroed. Because the start has passed, boot schedules only the end, and it
        // matches end to the second.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, -1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, 2);
        end.set(Calendar.SECOND, 0);
        insert(hourAndMinute(start), hourAndMinute(end), EVERY_DAY, "", true);

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        until(() -> scheduled().size() == 1);

        assertEquals(1, scheduled().size());
        assertEquals("com.lanmenix.alarmEnd", action(scheduled().get(0)));
        assertEquals(end.getTimeInMillis() / 1000, scheduled().get(0).triggerAtTime / 1000);
    }

    @Test
    public void refreshAfterTodaysRulesStartedSetsOnlyTheMidnightRefresh() throws Exception {
        option("ride_mode_smart_clock_open", "1");
        // At any time of day the 00:00 start has already passed, so a refresh leaves only the next
        // refresh alarm, at midnight tomorrow.
        insert("00:00", "00:01", EVERY_DAY, "", true);

        send("com.lanmenix.alarmRefresh");
        until(() -> scheduled().size() == 1);

        assertEquals(1, scheduled().size());
        assertEquals("com.lanmenix.alarmRefresh", action(scheduled().get(0)));
        assertEquals(at(1, 0, 0), scheduled().get(0).triggerAtTime / 1000);
    }

    @Test
    public void startTurnsRideModeOnAndEndTurnsItOff() throws Exception {
        // Grants the location, notification, call log, contacts, phone and SMS permissions up
        // front. The only difference between the two starts is then the smart clock option.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.SEND_SMS, Manifest.permission.WRITE_CALL_LOG);
        // The smart clock option is not set yet, so this start leaves the switch at 0.
        send("com.lanmenix.alarmStart");
        assertEquals(0, rideSwitch());

        option("ride_mode_smart_clock_open", "1");
        send("com.lanmenix.alarmStart");
        assertEquals(1, rideSwitch());

        send("com.lanmenix.alarmEnd");
        assertEquals(0, rideSwitch());
    }

    @Test
    public void startOpensTheTransparentActivityOrTheDriveScreen() {
        // With only the smart clock option on, a start opens the transparent activity with the
        // start-riding action.
        option("ride_mode_smart_clock_open", "1");
        send("com.lanmenix.alarmStart");
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.lanmenix.smartdrive.ui.activity.EmptyTransparentActivity", opened.getComponent().getClassName());
        assertEquals("realme.intent.action.START_RIDING_MODE", opened.getAction());

        // With the focus ride off option also set, a start opens the full drive screen instead. It
        // starts nothing else and leaves the switch off.
        option("ride_mode_focus_ride_off", "1");
        send("com.lanmenix.alarmStart");
        opened = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity", opened.getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(0, rideSwitch());
    }
}
