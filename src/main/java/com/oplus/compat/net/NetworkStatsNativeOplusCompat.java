/*
 * Reads NetworkStatsWrapper data through Object-typed parameters and returns: a stats object gives
 * total bytes, size and indexed entries, and each entry gives received and transmitted bytes.
 */
package com.oplus.compat.net;

import com.color.inner.net.NetworkStatsWrapper;

public class NetworkStatsNativeOplusCompat {
    public static Object getTotalBytesQCompat(Object statsObj) {
        return ((NetworkStatsWrapper) statsObj).getTotalBytes();
    }

    public static Object sizeQCompat(Object statsObj) {
        return ((NetworkStatsWrapper) statsObj).size();
    }

    /**
     * A null recycle is passed on as null; any other value must be an EntryWrapper or the cast
     * throws ClassCastException.
     */
    public static Object getEntryQCompat(Object statsObj, int index, Object recycle) {
        return ((NetworkStatsWrapper) statsObj).getValues(index, recycle == null ? null : (NetworkStatsWrapper.EntryWrapper) recycle);
    }

    public static Object getRxBytesQCompat(Object entryObj) {
        return ((NetworkStatsWrapper.EntryWrapper) entryObj).getRxBytes();
    }

    public static Object getTxBytesQCompat(Object entryObj) {
        return ((NetworkStatsWrapper.EntryWrapper) entryObj).getTxBytes();
    }
}
