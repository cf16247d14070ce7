// Stand-in for the platform's backup SDK class com.oplus.backup.sdk.compat.DataSizeUtils: the size
// a backup of count items is expected to take, for the preview.
package com.oplus.backup.sdk.compat;

public class DataSizeUtils {
    /** Bytes one settings-type item takes in a backup file, on average. */
    public static final long SIZE_PER_ITEM = 1024L;

    /** count items of the given type; none (or an unknown count, below zero) take 0 bytes. */
    public static long estimateSize(int type, int count) {
        return count <= 0 ? 0L : count * SIZE_PER_ITEM;
    }
}
