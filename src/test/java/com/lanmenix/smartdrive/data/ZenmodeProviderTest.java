/*
 * Calls the zen-mode content provider's call() methods through the resolver and checks the Bundles
 * against values written to the ride-mode settings columns. query_allow_call maps the stored
 * allow-calls-from value to a returned code. It holds calls back when the speed switch is on and
 * the speed state is "1", unless low power is set. reply_message sends the stored text as a
 * multipart SMS only when auto-reply is on and there is both a number and a valid default
 * subscription. repeat_call follows the repeat-ringing column, and tearDown puts the static speed
 * state back to "0".
 */
package com.lanmenix.smartdrive.data;

import static com.lanmenix.smartdrive.ui.SettingsTestKit.setColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;

import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;

/** The call and SMS policy the telephony side asks for while riding. */
@RunWith(RobolectricTestRunner.class)
public class ZenmodeProviderTest {
    private static final Uri AUTHORITY = Uri.parse("content://com.lanmenix.smartdrive.data.ZenmodeProvider");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppProcessState.reset();
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // A fixed capacity of 80, so results do not depend on the default battery level.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
    }

    @After
    public void tearDown() {
        // speedState is static, so a "1" left behind would hold calls back in later tests.
        CommonUtils.speedState.setValue("0");
    }

    private Bundle call(String method, String arg) {
        // Each method goes through the resolver's call() with no extras, and the provider answers
        // with a Bundle.
        return app.getContentResolver().call(AUTHORITY, method, arg, null);
    }

    @Test
    public void allowCallFollowsTheAllowListAndTheSpeedRule() {
        // Stored value to returned code: 0 gives 1, 1 gives 0, and 2 and 3 come back unchanged;
        // calls are allowed in every row.
        String[][] fromTable = {{"0", "1"}, {"1", "0"}, {"2", "2"}, {"3", "3"}};
        for (String[] pair : fromTable) {
            setColumn(app, "ride_mode_allow_calls_from", pair[0]);
            Bundle result = call("query_allow_call", null);
            assertTrue(result.getBoolean("allow_call"));
            // The stored value is used as the assertion message, so a failure names its row.
            assertEquals(pair[0], Integer.parseInt(pair[1]), result.getInt("allow_call_from"));
        }

        // Riding faster than the threshold with the speed switch on: calls are held back.
        setColumn(app, "ride_mode_speed_switch", "1");
        CommonUtils.speedState.setValue("1");
        Bundle fast = call("query_allow_call", null);
        // The default of true means the check fails if the key is absent instead of passing on
        // false; when calls are held back, the result carries no allow_call_from.
        assertFalse(fast.getBoolean("allow_call", true));
        assertFalse(fast.containsKey("allow_call_from"));
        // Low power lets them through again.
        Settings.Global.putInt(app.getContentResolver(), "low_power", 1);
        // low_power set to 1 in Settings.Global overrides the speed rule; turning it off and
        // setting the speed back to "0" allows calls again.
        assertTrue(call("query_allow_call", null).getBoolean("allow_call"));
        Settings.Global.putInt(app.getContentResolver(), "low_power", 0);
        CommonUtils.speedState.setValue("0");
        assertTrue(call("query_allow_call", null).getBoolean("allow_call"));
    }

    @Test
    public void replyMessageSendsTheStoredTextOnlyWhenAutoReplyIsOn() {
        ShadowSubscriptionManager.setDefaultSubscriptionId(1);
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        setColumn(app, "ride_mode_auto_reply_sms_msg", "Riding, call you later");

        // Auto-reply is still off, so nothing is sent even though text is stored.
        call("reply_message", "+15550100");
        assertNull(sms.getLastSentMultipartTextMessageParams());

        setColumn(app, "ride_mode_auto_reply_sms", "1");
        call("reply_message", "+15550100");
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertEquals("+15550100", sent.getDestinationAddress());
        assertEquals("Riding, call you later", String.join("", sent.getParts()));
        // A single sent intent is expected alongside the message parts.
        assertEquals(1, sent.getSentIntents().size());

        // No number, or no valid subscription: nothing goes out.
        sms.clearLastSentMultipartTextMessageParams();
        // Having cleared the last message first, the null check below covers both the empty number
        // and the subscription id of -1.
        call("reply_message", "");
        ShadowSubscriptionManager.setDefaultSubscriptionId(-1);
        call("reply_message", "+15550100");
        assertNull(sms.getLastSentMultipartTextMessageParams());
    }

    @Test
    public void repeatCallFollowsRepeatRinging() {
        assertTrue(call("repeat_call", null).getBoolean("allow_repeat_call")); // seeded on
        setColumn(app, "ride_mode_repeat_ringing", "0");
        // The default of true means an absent key would fail the check rather than pass as false.
        assertFalse(call("repeat_call", null).getBoolean("allow_repeat_call", true));
    }
}
