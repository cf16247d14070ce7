/*
 * Grants the drive tests the permission set ride mode needs, so it can turn on without asking;
 * grantRidePermissions applies the set to the Robolectric application.
 */
package com.lanmenix.smartdrive.ui.drive;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the drive tests. */
final class DriveTestState {
    /** The permissions ride mode asks for before it turns on. */
    static final String[] RIDE_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.SEND_SMS,
            Manifest.permission.WRITE_CALL_LOG};

    private DriveTestState() {
    }

    static void grantRidePermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // All nine permissions are granted at once on the application's shadow.
        shadowOf(app).grantPermissions(RIDE_PERMISSIONS);
    }
}
