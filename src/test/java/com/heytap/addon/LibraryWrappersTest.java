package com.heytap.addon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.heytap.addon.app.OplusNotificationManager;
import com.heytap.addon.content.pm.OplusPackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The two platform wrappers the app uses, driven through the tree's own wrapper classes: each value
 * set through a wrapper is read back from the platform state underneath. A plain Application is
 * used, so the test runs on the library layer alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryWrappersTest {

    @Test
    public void driveModeSuppressionIsSetAndReadBack() throws Exception {
        int user = 10;
        OplusNotificationManager manager = new OplusNotificationManager();
        assertFalse(manager.isSuppressedByDriveMode(user));

        manager.setSuppressedByDriveMode(true, user);
        // A second wrapper sees the same service state; another user is untouched.
        assertTrue(new OplusNotificationManager().isSuppressedByDriveMode(user));
        assertFalse(manager.isSuppressedByDriveMode(user + 1));

        manager.setSuppressedByDriveMode(false, user);
        assertFalse(manager.isSuppressedByDriveMode(user));
        assertArrayEquals(new String[0], manager.getEnableNavigationApps(user));
    }

    @Test
    public void freezeStateIsReadAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = "com.example.navigation";
        int user = 0;
        OplusPackageManager manager = new OplusPackageManager(context);
        assertEquals(0, manager.getOplusFreezePackageState(pkg, user));

        // The system freezes the package; the wrapper reports it frozen.
        new android.content.pm.OplusPackageManager(context).oplusFreezePackage(pkg, user);
        assertEquals(OplusPackageManager.STATE_OPLUS_FREEZE_FREEZED,
                manager.getOplusFreezePackageState(pkg, user));

        // Unfreezing (arguments as the app passes them) returns the state before and clears it.
        assertEquals(OplusPackageManager.STATE_OPLUS_FREEZE_FREEZED, manager.unFreezePackage(pkg, user, 0,
                OplusPackageManager.OPLUS_UNFREEZE_FLAG_NORMAL, context.getPackageName()));
        assertEquals(0, manager.getOplusFreezePackageState(pkg, user));
    }
}
