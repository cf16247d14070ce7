package com.lanmenix.smartdrive;

import com.lanmenix.smartdrive.data.DatabaseHelper;
import com.lanmenix.smartdrive.data.DefaultSettings;
import com.lanmenix.smartdrive.utils.RiderModeManager;
import com.lanmenix.smartdrive.utils.Utils;

import org.robolectric.util.ReflectionHelpers;

/**
 * On a phone these singletons live as long as the one process; Robolectric starts a new
 * Application (with its own files and database) for every test in the same JVM, so they are
 * cleared to be built again from it.
 */
final class RideTestState {
    private RideTestState() {
    }

    static void reset() {
        DatabaseHelper database = ReflectionHelpers.getStaticField(DatabaseHelper.class, "sDatabaseHelper");
        if (database != null) {
            database.close();
        }
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "sDatabaseHelper", null);
        ReflectionHelpers.setStaticField(DefaultSettings.class, "sDefaultSettings", null);
        ReflectionHelpers.setStaticField(RiderModeManager.class, "instance", null);
        ReflectionHelpers.setStaticField(Utils.class, "sIsOplusContactsEnabled", null);
    }
}
