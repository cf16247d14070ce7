// Stand-in for the platform's backup SDK class com.oplus.backup.sdk.host.listener.ProgressHelper:
// writes the progress and result values a plug-in hands back into a Bundle under fixed keys.
package com.oplus.backup.sdk.host.listener;

import android.os.Bundle;

public class ProgressHelper {
    public static final String KEY_MAX_COUNT = "max_count";
    public static final String KEY_COMPLETED_COUNT = "completed_count";
    public static final String KEY_PREVIEW_DATA_SIZE = "preview_data_size";
    /** 1 success, 2 failed, 3 cancelled, as the plug-ins report it. */
    public static final String KEY_BR_RESULT = "br_result";

    public static void putMaxCount(Bundle bundle, int maxCount) {
        bundle.putInt(KEY_MAX_COUNT, maxCount);
    }

    public static void putCompletedCount(Bundle bundle, int completedCount) {
        bundle.putInt(KEY_COMPLETED_COUNT, completedCount);
    }

    public static void putPreviewDataSize(Bundle bundle, long size) {
        bundle.putLong(KEY_PREVIEW_DATA_SIZE, size);
    }

    public static void putBRResult(Bundle bundle, int result) {
        bundle.putInt(KEY_BR_RESULT, result);
    }
}
