// Stand-in for the platform's com.color.inner.mediatek.telephony.MtkIccSmsStorageStatusWrapper: how many SMS the
// SIM holds and can hold; wraps the {used, total} pair that MtkSmsManagerWrapper.getSmsSimMemoryStatus reports.
package com.color.inner.mediatek.telephony;

public class MtkIccSmsStorageStatusWrapper {
    private final int mUsed;
    private final int mTotal;

    public MtkIccSmsStorageStatusWrapper(Object status) {
        int[] counts = status instanceof int[] ? (int[]) status : new int[2];
        mUsed = counts.length > 0 ? counts[0] : 0;
        mTotal = counts.length > 1 ? counts[1] : 0;
    }

    public int getUsedCount() {
        return mUsed;
    }

    public int getTotalCount() {
        return mTotal;
    }
}
