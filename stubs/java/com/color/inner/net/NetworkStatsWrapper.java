// Stand-in for the platform's com.color.inner.net.NetworkStatsWrapper: reads a framework NetworkStats table.
package com.color.inner.net;

import android.net.NetworkStats;

public class NetworkStatsWrapper {
    private final NetworkStats mStats;

    public NetworkStatsWrapper(NetworkStats stats) {
        mStats = stats;
    }

    public long getTotalBytes() {
        return mStats.getTotalBytes();
    }

    public int size() {
        return mStats.size();
    }

    /** The row at index, written into recycle when given. */
    public EntryWrapper getValues(int index, EntryWrapper recycle) {
        NetworkStats.Entry entry = mStats.getValues(index, recycle == null ? null : recycle.mEntry);
        return recycle != null ? recycle : new EntryWrapper(entry);
    }

    public static class EntryWrapper {
        final NetworkStats.Entry mEntry;

        EntryWrapper(NetworkStats.Entry entry) {
            mEntry = entry;
        }

        public long getRxBytes() {
            return mEntry.rxBytes;
        }

        public long getTxBytes() {
            return mEntry.txBytes;
        }
    }
}
