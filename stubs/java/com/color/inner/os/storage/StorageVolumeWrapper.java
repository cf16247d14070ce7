// Stand-in for the platform's com.color.inner.os.storage.StorageVolumeWrapper: the hidden StorageVolume calls; a
// volume is read-only (type 1) when its state is "mounted_ro", else 0.
package com.color.inner.os.storage;

import android.os.Environment;
import android.os.storage.StorageVolume;

public class StorageVolumeWrapper {
    public static String getPath(StorageVolume volume) {
        return volume.getPath();
    }

    public static int getReadOnlyType(StorageVolume volume) {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(volume.getState()) ? 1 : 0;
    }

    public static int getFatVolumeId(StorageVolume volume) {
        return volume.getFatVolumeId();
    }
}
