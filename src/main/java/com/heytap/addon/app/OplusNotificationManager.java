/*
 * Wraps the platform notification manager so callers can query and set drive-mode notification
 * suppression and read the enabled navigation apps without checking the OS version themselves. The
 * constructor builds only one of the two backing managers, chosen by
 * VersionUtils.greaterOrEqualsToR(), and every method repeats that same check to reach the
 * matching field, so the other field stays null for the object's life. RemoteException from the
 * backing calls passes straight to the caller.
 */
package com.heytap.addon.app;

import android.app.ColorNotificationManager;
import android.os.RemoteException;

import com.heytap.addon.utils.VersionUtils;

public class OplusNotificationManager {
    /**
     * Holds the android.app.OplusNotificationManager used on R and later; it is null on older
     * versions, where mManager is used instead.
     */
    private android.app.OplusNotificationManager mOplusActivityManager;

    private ColorNotificationManager mManager;

    public OplusNotificationManager() {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusActivityManager = new android.app.OplusNotificationManager();
        } else {
            mManager = new ColorNotificationManager();
        }
    }

    public boolean isDriveNavigationMode(String packageName, int userId) throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusActivityManager.isDriveNavigationMode(packageName, userId);
        } else {
            return mManager.isDriveNavigationMode(packageName, userId);
        }
    }

    public boolean isSuppressedByDriveMode(int userId) throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusActivityManager.isSuppressedByDriveMode(userId);
        } else {
            return mManager.isSuppressedByDriveMode(userId);
        }
    }

    public void setSuppressedByDriveMode(boolean isSuppressed, int userId) throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusActivityManager.setSuppressedByDriveMode(isSuppressed, userId);
        } else {
            mManager.setSuppressedByDriveMode(isSuppressed, userId);
        }
    }

    public String[] getEnableNavigationApps(int userId) throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusActivityManager.getEnableNavigationApps(userId);
        } else {
            return mManager.getEnableNavigationApps(userId);
        }
    }
}
