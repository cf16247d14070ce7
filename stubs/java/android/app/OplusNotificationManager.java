// Stand-in for the platform's android.app.OplusNotificationManager: the notification service's drive-mode
// state per user (suppression switch, navigation apps allowed through) and the open ids it hands out per
// package, uid and id type. The state is process-wide, as the system service's is.
package android.app;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class OplusNotificationManager {
    private static final Object LOCK = new Object();
    private static final Map<Integer, Boolean> sSuppressedByDriveMode = new HashMap<>();
    private static final Map<Integer, Set<String>> sNavigationApps = new HashMap<>();
    private static final Map<String, String> sOpenIds = new HashMap<>();

    public OplusNotificationManager() {
    }

    public boolean isSuppressedByDriveMode(int userId) throws RemoteException {
        synchronized (LOCK) {
            return Boolean.TRUE.equals(sSuppressedByDriveMode.get(userId));
        }
    }

    public void setSuppressedByDriveMode(boolean isSuppressed, int userId) throws RemoteException {
        synchronized (LOCK) {
            sSuppressedByDriveMode.put(userId, isSuppressed);
        }
    }

    /** The navigation apps whose notifications pass while drive mode suppresses the rest. */
    public String[] getEnableNavigationApps(int userId) throws RemoteException {
        synchronized (LOCK) {
            Set<String> apps = sNavigationApps.get(userId);
            return apps == null ? new String[0] : apps.toArray(new String[0]);
        }
    }

    /** The system's side: sets the navigation apps that getEnableNavigationApps reports. */
    public void setEnableNavigationApps(String[] packageNames, int userId) throws RemoteException {
        synchronized (LOCK) {
            Set<String> apps = new LinkedHashSet<>();
            if (packageNames != null) {
                for (String p : packageNames) {
                    apps.add(p);
                }
            }
            sNavigationApps.put(userId, apps);
        }
    }

    /** True while drive mode suppresses notifications for the user and the package is one of its navigation apps. */
    public boolean isDriveNavigationMode(String packageName, int userId) throws RemoteException {
        synchronized (LOCK) {
            Set<String> apps = sNavigationApps.get(userId);
            return Boolean.TRUE.equals(sSuppressedByDriveMode.get(userId)) && apps != null
                    && apps.contains(packageName);
        }
    }

    /** The open id of this type for the package and uid, made on first request and kept until cleared. */
    public String getOpenid(String pkg, int uid, String type) throws RemoteException {
        synchronized (LOCK) {
            String key = openIdKey(pkg, uid, type);
            String id = sOpenIds.get(key);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sOpenIds.put(key, id);
            }
            return id;
        }
    }

    public void clearOpenid(String pkg, int uid, String type) throws RemoteException {
        synchronized (LOCK) {
            sOpenIds.remove(openIdKey(pkg, uid, type));
        }
    }

    /** True when an open id of this type exists for the package and uid. */
    public boolean checkGetOpenid(String pkg, int uid, String type) throws RemoteException {
        synchronized (LOCK) {
            return sOpenIds.containsKey(openIdKey(pkg, uid, type));
        }
    }

    private static String openIdKey(String pkg, int uid, String type) {
        return pkg + "/" + uid + "/" + type;
    }
}
