/*
 * Gives one static entry point for MIME and file-type checks, file-type lookup and the default
 * notification, SMS and alarm URIs. Every method checks VersionUtils.greaterOrEqualsToR() again,
 * passes its arguments unchanged to the matching platform MediaFile class and returns that result
 * directly. The constants are assigned once, in the static initializer. getFileType is the only
 * method that converts a result: it copies the platform MediaFileType into the nested
 * MediaFileType, so callers never handle either platform type.
 */
package com.heytap.addon.media;

import android.content.Context;
import android.net.Uri;

import com.heytap.addon.utils.VersionUtils;

/**
 * Delegates to com.oplus.media.MediaFile on Android R and later,
 * otherwise to com.oppo.media.MediaFile.
 */
public class MediaFile {

    /**
     * These are plain static fields, not final constants, so they cannot be used as switch case
     * labels.
     */
    public static int FILE_TYPE_TEXT;
    public static int FILE_TYPE_JPEG;

    /**
     * Each scan value sets a different bit. A combination such as SCAN_AUDIO_FILE |
     * SCAN_VIDEO_FILE = 1 | 4 = 5 still lets each flag be tested on its own.
     */
    public static int SCAN_AUDIO_FILE;
    public static int SCAN_IMAGE_FILE;
    public static int SCAN_VIDEO_FILE;
    public static int SCAN_OTHER_FILE;

    /**
     * The three media-type codes run consecutively from 10001 to 10003 and do not collide with
     * either FILE_TYPE value above.
     */
    public static int MEDIA_TYPE_APK;
    public static int MEDIA_TYPE_COMPRESS;
    public static int MEDIA_TYPE_DOC;

    static {
        // Both branches assign identical numbers, so these values do not depend on the platform,
        // even though the methods do.
        if (VersionUtils.greaterOrEqualsToR()) {
            FILE_TYPE_TEXT = 100;
            FILE_TYPE_JPEG = 31;
            SCAN_AUDIO_FILE = 1;
            SCAN_IMAGE_FILE = 2;
            SCAN_VIDEO_FILE = 4;
            SCAN_OTHER_FILE = 8;
            MEDIA_TYPE_APK = 10002;
            MEDIA_TYPE_COMPRESS = 10001;
            MEDIA_TYPE_DOC = 10003;
        } else {
            FILE_TYPE_TEXT = 100;
            FILE_TYPE_JPEG = 31;
            SCAN_AUDIO_FILE = 1;
            SCAN_IMAGE_FILE = 2;
            SCAN_VIDEO_FILE = 4;
            SCAN_OTHER_FILE = 8;
            MEDIA_TYPE_APK = 10002;
            MEDIA_TYPE_COMPRESS = 10001;
            MEDIA_TYPE_DOC = 10003;
        }
    }

    public static String getMimeTypeForFile(String file) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.getMimeTypeForFile(file);
        } else {
            return com.oppo.media.MediaFile.getMimeTypeForFile(file);
        }
    }

    /**
     * The int argument is passed through untouched; no check is made on its value here.
     */
    public static String getMimeType(String path, int mUseOutputFormat) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.getMimeType(path, mUseOutputFormat);
        } else {
            return com.oppo.media.MediaFile.getMimeType(path, mUseOutputFormat);
        }
    }

    public static boolean isDocMimeType(String mimeType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isDocMimeType(mimeType);
        } else {
            return com.oppo.media.MediaFile.isDocMimeType(mimeType);
        }
    }

    public static boolean isAudioMimeType(String mimeType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isAudioMimeType(mimeType);
        } else {
            return com.oppo.media.MediaFile.isAudioMimeType(mimeType);
        }
    }

    public static boolean isVideoMimeType(String mimeType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isVideoMimeType(mimeType);
        } else {
            return com.oppo.media.MediaFile.isVideoMimeType(mimeType);
        }
    }

    public static boolean isImageMimeType(String mimeType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isImageMimeType(mimeType);
        } else {
            return com.oppo.media.MediaFile.isImageMimeType(mimeType);
        }
    }

    /**
     * This expects a file-type code such as one returned by getFileTypeForMimeType or held in
     * MediaFileType.fileType. The same applies to the other int-taking is...FileType checks below.
     */
    public static boolean isImageFileType(int fileType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isImageFileType(fileType);
        } else {
            return com.oppo.media.MediaFile.isImageFileType(fileType);
        }
    }

    public static boolean isAudioFileType(int fileType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isAudioFileType(fileType);
        } else {
            return com.oppo.media.MediaFile.isAudioFileType(fileType);
        }
    }

    public static boolean isVideoFileType(int fileType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isVideoFileType(fileType);
        } else {
            return com.oppo.media.MediaFile.isVideoFileType(fileType);
        }
    }

    public static boolean isApkFileType(int fileType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isApkFileType(fileType);
        } else {
            return com.oppo.media.MediaFile.isApkFileType(fileType);
        }
    }

    public static boolean isCompressFileType(int fileType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isCompressFileType(fileType);
        } else {
            return com.oppo.media.MediaFile.isCompressFileType(fileType);
        }
    }

    public static boolean isDocFileType(int fileType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isDocFileType(fileType);
        } else {
            return com.oppo.media.MediaFile.isDocFileType(fileType);
        }
    }

    public static boolean isApkMimeType(String mimeType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isApkMimeType(mimeType);
        } else {
            return com.oppo.media.MediaFile.isApkMimeType(mimeType);
        }
    }

    public static boolean isRawImageMimeType(String mimeType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isRawImageMimeType(mimeType);
        } else {
            return com.oppo.media.MediaFile.isRawImageMimeType(mimeType);
        }
    }

    public static boolean isDrmFileType(int fileType) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.isDrmFileType(fileType);
        } else {
            return com.oppo.media.MediaFile.isDrmFileType(fileType);
        }
    }

    /**
     * The returned code can be passed to the is...FileType checks above to classify a MIME type
     * without a path.
     */
    public static int getFileTypeForMimeType(String mimeType)
    {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.getFileTypeForMimeType(mimeType);
        } else {
            return com.oppo.media.MediaFile.getFileTypeForMimeType(mimeType);
        }
    }

    /**
     * The URI is resolved by the platform class from the given Context; no default is substituted
     * here if it returns null.
     */
    public static Uri getDefaultNotificationUri(Context context) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.getDefaultNotificationUri(context);
        } else {
            return com.oppo.media.MediaFile.getDefaultNotificationUri(context);
        }
    }

    public static Uri getDefaultSmsNotificationUri(Context context) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.getDefaultSmsNotificationUri(context);
        } else {
            return com.oppo.media.MediaFile.getDefaultSmsNotificationUri(context);
        }
    }

    public static Uri getDefaultAlarmUri(Context context) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.media.MediaFile.getDefaultAlarmUri(context);
        } else {
            return com.oppo.media.MediaFile.getDefaultAlarmUri(context);
        }
    }

    /**
     * Returns null when the platform lookup finds nothing. Otherwise each call builds a new
     * wrapper, so two calls on the same path give equal but distinct objects.
     */
    public static MediaFileType getFileType(String mediaPath) {
        if (VersionUtils.greaterOrEqualsToR()) {
            com.oplus.media.MediaFile.MediaFileType mediaFileType = com.oplus.media.MediaFile.getFileType(mediaPath);
            // This null check matters because the wrapper constructor reads fields straight from
            // its argument and would throw on null.
            if (mediaFileType != null) {
                return new MediaFileType(mediaFileType);
            }
        } else {
            com.oppo.media.MediaFile.MediaFileType mediaFileType = com.oppo.media.MediaFile.getFileType(mediaPath);
            if (mediaFileType != null) {
                return new MediaFileType(mediaFileType);
            }
        }
        return null;
    }

    /**
     * Both fields are final, so a wrapper cannot change after construction. The constructors are
     * package-private, so code outside this package gets instances only through getFileType.
     */
    public static class MediaFileType {
        public final int fileType;
        public final String mimeType;

        /**
         * The argument must be non-null; getFileType checks for null before calling either
         * constructor.
         */
        MediaFileType(com.oplus.media.MediaFile.MediaFileType mediaFileType) {
            fileType = mediaFileType.fileType;
            mimeType = mediaFileType.mimeType;
        }

        MediaFileType(com.oppo.media.MediaFile.MediaFileType mediaFileType) {
            fileType = mediaFileType.fileType;
            mimeType = mediaFileType.mimeType;
        }
    }
}
