/*
 * Reads id, path, string path, filesystem UUID and SD flag from a volume handle passed as Object,
 * such as the one given to registerListenerCompat's volume callback.
 */
package com.oplus.compat.os.storage;

import com.color.inner.os.storage.VolumeInfoWrapper;

public class VolumeInfoNativeOplusCompat {
    /**
     * Each method casts its argument to VolumeInfoWrapper. Any other object throws
     * ClassCastException, and null throws NullPointerException.
     */
    public static Object getIdCompat(Object volumeInfo) {
        return ((VolumeInfoWrapper) volumeInfo).getId();
    }

    public static Object getPathCompat(Object volumeInfo) {
        return ((VolumeInfoWrapper) volumeInfo).getPath();
    }

    public static Object getStringPathCompat(Object volumeInfo) {
        return ((VolumeInfoWrapper) volumeInfo).getStringPath();
    }

    public static Object getFsUuidCompat(Object volumeInfo) {
        return ((VolumeInfoWrapper) volumeInfo).getFsUuid();
    }

    public static Object isSdCompat(Object volumeInfo) {
        return ((VolumeInfoWrapper) volumeInfo).isSd();
    }
}
