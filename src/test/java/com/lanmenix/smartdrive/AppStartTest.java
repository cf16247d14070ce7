/*
 * Checks what the Application does on start: it becomes the shared context, sets the
 * recommended-settings mark to 1 and observes the log switch setting. The test then clears both
 * the stored entry and the mark and runs onCreate again, expecting the settings entry to be sent
 * with its action and title and the mark to be set again. A final onCreate, with the mark left at
 * 1 by the previous start, must send nothing, so the order of the three starts matters.
 */
package com.lanmenix.smartdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.lanmenix.smartdrive.common.ContextProviderKt;
import com.oplus.settingslib.messageentry.MessageEntry;
import com.oplus.settingslib.messageentry.MessageEntryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start: the manifest's Application, which Robolectric creates and starts in the main process. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric has already run onCreate once on this instance before the test body begins.
     */
    private final SmartDriveFullApp app = (SmartDriveFullApp) RuntimeEnvironment.getApplication();

    @Test
    public void firstStartSendsTheSettingsEntryOnceAndMarksIt() {
        assertSame(app, SmartDriveFullApp.Companion.getContext());
        assertSame(app, ContextProviderKt.context());
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "ride_mode_recommend_settings", 0));
        assertFalse(shadowOf(app.getContentResolver())
                .getContentObservers(Settings.System.getUriFor("log_switch_type")).isEmpty());

        // The entry store outlives a test, so start once more without the mark to see what is sent.
        MessageEntryAgent.deleteMessage(app, "entryId", app.getPackageName());
        Settings.System.putInt(app.getContentResolver(), "ride_mode_recommend_settings", 0);
        // Calls onCreate directly on the same instance, so the observer and other start-up work
        // run a second time.
        app.onCreate();
        MessageEntry entry = MessageEntryAgent.getMessage(app, "entryId", app.getPackageName());
        assertNotNull(entry);
        assertEquals("realme.intent.action.SMARTDRIVE_SETTINGS", entry.getTargetAction());
        assertEquals("ai_smart_drive_settings_des", entry.getTitleResName());
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "ride_mode_recommend_settings", 0));

        // A second start finds the mark and sends nothing.
        MessageEntryAgent.deleteMessage(app, "entryId", app.getPackageName());
        app.onCreate();
        assertNull(MessageEntryAgent.getMessage(app, "entryId", app.getPackageName()));
    }
}
