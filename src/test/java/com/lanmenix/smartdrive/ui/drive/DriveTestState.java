package com.lanmenix.smartdrive.ui.drive;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.lanmenix.smartdrive.data.DatabaseHelper;
import com.lanmenix.smartdrive.data.DefaultSettings;
import com.lanmenix.smartdrive.floatwindow.Persistence;
import com.lanmenix.smartdrive.floatwindow.Status;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.RiderModeManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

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

    /**
     * On a phone these singletons live as long as the one process; Robolectric starts a new
     * Application (with its own files and database) for every test, so they are cleared to be
     * built again from that one.
     */
    static void reset() {
        DatabaseHelper database = ReflectionHelpers.getStaticField(DatabaseHelper.class, "sDatabaseHelper");
        if (database != null) {
            database.close();
        }
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "sDatabaseHelper", null);
        ReflectionHelpers.setStaticField(DefaultSettings.class, "sDefaultSettings", null);
        ReflectionHelpers.setStaticField(RiderModeManager.class, "instance", null);
        Status.clearInstance();
        Persistence.clearInstance();
        CommonUtils.INSTANCE.setIsFrontRunning(false);
        CommonUtils.INSTANCE.setIsPassPermission(false);
        CommonUtils.INSTANCE.unRegister();
    }

    /** Base of the test's stand-ins for other apps' providers: no rows unless a stand-in keeps some. */
    public abstract static class StandInProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void grantRidePermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(RIDE_PERMISSIONS);
    }
}
