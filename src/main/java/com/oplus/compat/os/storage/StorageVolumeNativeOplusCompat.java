/*
 * Static passthroughs that read a StorageVolume's path, read-only type and FAT volume id through
 * StorageVolumeWrapper.
 */
package com.oplus.compat.os.storage;

import android.os.storage.StorageVolume;

import com.color.inner.os.storage.StorageVolumeWrapper;

public class StorageVolumeNativeOplusCompat {
    public static Object getPathCompat(StorageVolume storageVolume) {
        return StorageVolumeWrapper.getPath(storageVolume);
    }

    /**
     * Each result is typed as Object, so callers must cast it to the type the wrapper returns.
     */
    public static Object getOplusReadOnlyTypeCompat(StorageVolume storageVolume) {
        return StorageVolumeWrapper.getReadOnlyType(storageVolume);
    }

    public static Object getFatVolumeIdCompat(StorageVolume storageVolume) {
        return StorageVolumeWrapper.getFatVolumeId(storageVolume);
    }
}
