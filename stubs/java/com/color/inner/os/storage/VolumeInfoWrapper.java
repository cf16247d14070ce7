// Stand-in for the platform's com.color.inner.os.storage.VolumeInfoWrapper: wraps a (hidden) VolumeInfo.
package com.color.inner.os.storage;

import android.os.storage.DiskInfo;
import android.os.storage.VolumeInfo;

import java.io.File;

public class VolumeInfoWrapper {
    private final VolumeInfo mVolumeInfo;

    public VolumeInfoWrapper(VolumeInfo volumeInfo) {
        mVolumeInfo = volumeInfo;
    }

    public VolumeInfo getVolumeInfo() {
        return mVolumeInfo;
    }

    public String getId() {
        return mVolumeInfo.getId();
    }

    public File getPath() {
        return mVolumeInfo.getPath();
    }

    public String getStringPath() {
        return mVolumeInfo.path;
    }

    public String getFsUuid() {
        return mVolumeInfo.getFsUuid();
    }

    /** True when the volume is on an SD card. */
    public boolean isSd() {
        DiskInfo disk = mVolumeInfo.getDisk();
        return disk != null && disk.isSd();
    }
}
