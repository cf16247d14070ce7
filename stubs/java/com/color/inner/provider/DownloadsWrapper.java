// Stand-in for the platform's com.color.inner.provider.DownloadsWrapper: the hidden Downloads.Impl members.
package com.color.inner.provider;

import android.net.Uri;
import android.provider.Downloads;

public class DownloadsWrapper {
    public static boolean isStatusSuccess(int status) {
        return Downloads.Impl.isStatusSuccess(status);
    }

    public static boolean isStatusCompleted(int status) {
        return Downloads.Impl.isStatusCompleted(status);
    }

    public static class Impl {
        public static final Uri CONTENT_URI = Downloads.Impl.CONTENT_URI;
    }
}
