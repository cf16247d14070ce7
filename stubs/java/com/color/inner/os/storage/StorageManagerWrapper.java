// Stand-in for the platform's com.color.inner.os.storage.StorageManagerWrapper: the hidden StorageManager calls.
package com.color.inner.os.storage;

import android.app.ActivityThread;
import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;

public class StorageManagerWrapper {
    /** The SD card's volume, or null without one. */
    public static VolumeInfoWrapper getSDCardVolumeInfo() {
        StorageManager sm = ActivityThread.currentApplication().getSystemService(StorageManager.class);
        for (VolumeInfo info : sm.getVolumes()) {
            VolumeInfoWrapper wrapper = new VolumeInfoWrapper(info);
            if (wrapper.isSd()) {
                return wrapper;
            }
        }
        return null;
    }

    public static void registerListener(Context context, StorageEventListenerWrapper listener) {
        context.getSystemService(StorageManager.class).registerListener(listener.mListener);
    }

    public static void unregisterListener(Context context, StorageEventListenerWrapper listener) {
        context.getSystemService(StorageManager.class).unregisterListener(listener.mListener);
    }

    public static String getVolumeState(Context context, String mountPoint) {
        return context.getSystemService(StorageManager.class).getVolumeState(mountPoint);
    }
}
