// Stand-in for the platform's com.oplus.os.OplusUsbEnvironment: the storage layout as the storage manager reports
// it: the primary (emulated) volume is the internal SD, the first removable volume the external SD card, other
// removable volumes are OTG (USB) storage.
package com.oplus.os;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OplusUsbEnvironment {
    public static final int NONE = -1;
    public static final int INTERNAL = 1;
    public static final int EXTERNAL = 2;
    public static final int OTG = 3;
    /** Where the multi-app (cloned apps) user's storage is mounted. */
    public static final String MULTIAPP_SD_DIRECTORY = "/storage/emulated/999";

    private static List<StorageVolume> removableVolumes(Context c) {
        List<StorageVolume> result = new ArrayList<>();
        StorageManager sm = c.getSystemService(StorageManager.class);
        if (sm != null) {
            for (StorageVolume v : sm.getStorageVolumes()) {
                if (!v.isPrimary() && v.isRemovable() && v.getDirectory() != null) {
                    result.add(v);
                }
            }
        }
        return result;
    }

    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public static File getInternalSdDirectory(Context c) {
        return getExternalStorageDirectory();
    }

    public static String getInternalPath(Context c) {
        return getInternalSdDirectory(c).getAbsolutePath();
    }

    public static String getInternalSdState(Context c) {
        return Environment.getExternalStorageState();
    }

    /** The external SD card's directory, or null without one. */
    public static File getExternalSdDirectory(Context c) {
        List<StorageVolume> volumes = removableVolumes(c);
        return volumes.isEmpty() ? null : volumes.get(0).getDirectory();
    }

    public static String getExternalPath(Context c) {
        File dir = getExternalSdDirectory(c);
        return dir == null ? null : dir.getAbsolutePath();
    }

    public static String getExternalSdState(Context c) {
        List<StorageVolume> volumes = removableVolumes(c);
        return volumes.isEmpty() ? Environment.MEDIA_REMOVED : volumes.get(0).getState();
    }

    public static boolean isExternalSDRemoved(Context c) {
        return Environment.MEDIA_REMOVED.equals(getExternalSdState(c));
    }

    public static List<String> getOtgPath(Context c) {
        List<String> paths = new ArrayList<>();
        List<StorageVolume> volumes = removableVolumes(c);
        for (int i = 1; i < volumes.size(); i++) {
            paths.add(volumes.get(i).getDirectory().getAbsolutePath());
        }
        return paths;
    }

    public static int getPathType(Context c, String path) {
        if (path == null) {
            return NONE;
        }
        if (path.startsWith(getInternalPath(c))) {
            return INTERNAL;
        }
        String external = getExternalPath(c);
        if (external != null && path.startsWith(external)) {
            return EXTERNAL;
        }
        for (String otg : getOtgPath(c)) {
            if (path.startsWith(otg)) {
                return OTG;
            }
        }
        return NONE;
    }

    public static boolean isVolumeMounted(Context c, String path) {
        switch (getPathType(c, path)) {
            case INTERNAL:
                return Environment.MEDIA_MOUNTED.equals(getInternalSdState(c));
            case EXTERNAL:
                return Environment.MEDIA_MOUNTED.equals(getExternalSdState(c));
            case OTG:
                return true;
            default:
                return false;
        }
    }

    public static String getMultiappSdDirectory() {
        return MULTIAPP_SD_DIRECTORY;
    }

    /** True when the multi-app user's storage is mounted. */
    public static boolean isNestMounted() {
        return new File(MULTIAPP_SD_DIRECTORY).isDirectory();
    }
}
