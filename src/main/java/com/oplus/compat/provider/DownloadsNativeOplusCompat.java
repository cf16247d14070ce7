/*
 * Supplies download-provider constants and status checks as plain Object values: most methods
 * return fixed column-name strings or boxed integers, one returns the content URI held by
 * DownloadsWrapper.Impl, and two pass a status code to DownloadsWrapper. Callers must cast each
 * result to its real type; no state is kept, so calls may come in any order.
 */
package com.oplus.compat.provider;

import com.color.inner.provider.DownloadsWrapper;

public class DownloadsNativeOplusCompat {
    /**
     * The action string is fixed in this method rather than read from DownloadsWrapper.
     */
    public static Object getActionDownloadCompletedCompat() {
        return "android.intent.action.DOWNLOAD_COMPLETED";
    }

    public static Object getColumnAppDataCompat() {
        return "entity";
    }

    public static Object getContentUriCompat() {
        return DownloadsWrapper.Impl.CONTENT_URI;
    }

    public static Object getColumnDescriptionCompat() {
        return "description";
    }

    public static Object getColumnDestinationCompat() {
        return "destination";
    }

    public static Object getColumnFileNameHintCompat() {
        return "hint";
    }

    public static Object getColumnMimeTypeCompat() {
        return "mimetype";
    }

    public static Object getColumnNotificationClassCompat() {
        return "notificationclass";
    }

    public static Object getColumnNotificationPackageCompat() {
        return "notificationpackage";
    }

    public static Object getColumnRefererCompat() {
        return "referer";
    }

    public static Object getColumnTitleCompat() {
        return "title";
    }

    public static Object getColumnUriCompat() {
        return "uri";
    }

    public static Object getColumnVisibilityCompat() {
        return "visibility";
    }

    public static Object getDataCompat() {
        return "_data";
    }

    /**
     * Boxed with Integer.valueOf, so a caller must cast the result to Integer before unboxing it.
     */
    public static Object getDestinationFileUriCompat() {
        return Integer.valueOf(4);
    }

    public static Object getVisibilityVisibleNotifyCompletedCompat() {
        return Integer.valueOf(1);
    }

    /**
     * The status code is passed through unchecked, and the wrapper's result is boxed if primitive.
     */
    public static Object isStatusSuccessCompat(int statusCode) {
        return DownloadsWrapper.isStatusSuccess(statusCode);
    }

    public static Object isStatusCompletedCompat(int statusCode) {
        return DownloadsWrapper.isStatusCompleted(statusCode);
    }
}
