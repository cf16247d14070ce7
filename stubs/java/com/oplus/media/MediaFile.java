// Stand-in for the platform's com.oplus.media.MediaFile: the file-type table (extension -> file type and MIME
// type) with its type-class checks, and the default notification / SMS / alarm sound URIs from the settings.
package com.oplus.media;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Locale;

public class MediaFile {
    public static final int FILE_TYPE_MP3 = 1, FILE_TYPE_M4A = 2, FILE_TYPE_WAV = 3, FILE_TYPE_AMR = 4,
            FILE_TYPE_AWB = 5, FILE_TYPE_WMA = 6, FILE_TYPE_OGG = 7, FILE_TYPE_AAC = 8, FILE_TYPE_MKA = 9,
            FILE_TYPE_FLAC = 10, FILE_TYPE_MID = 11;
    private static final int FIRST_AUDIO = 1, LAST_AUDIO = 11;
    public static final int FILE_TYPE_MP4 = 21, FILE_TYPE_M4V = 22, FILE_TYPE_3GPP = 23, FILE_TYPE_3GPP2 = 24,
            FILE_TYPE_WMV = 25, FILE_TYPE_ASF = 26, FILE_TYPE_MKV = 27, FILE_TYPE_MP2TS = 28, FILE_TYPE_AVI = 29,
            FILE_TYPE_WEBM = 30;
    private static final int FIRST_VIDEO = 21, LAST_VIDEO = 30;
    public static final int FILE_TYPE_JPEG = 31, FILE_TYPE_GIF = 32, FILE_TYPE_PNG = 33, FILE_TYPE_BMP = 34,
            FILE_TYPE_WBMP = 35, FILE_TYPE_WEBP = 36, FILE_TYPE_HEIF = 37;
    private static final int FIRST_IMAGE = 31, LAST_IMAGE = 37;
    public static final int FILE_TYPE_DNG = 300, FILE_TYPE_CR2 = 301, FILE_TYPE_NEF = 302, FILE_TYPE_ARW = 303;
    private static final int FIRST_RAW_IMAGE = 300, LAST_RAW_IMAGE = 303;
    public static final int FILE_TYPE_FL = 51;
    public static final int FILE_TYPE_TEXT = 100, FILE_TYPE_HTML = 101, FILE_TYPE_PDF = 102, FILE_TYPE_XML = 103,
            FILE_TYPE_MS_WORD = 104, FILE_TYPE_MS_EXCEL = 105, FILE_TYPE_MS_POWERPOINT = 106;
    private static final int FIRST_DOC = 100, LAST_DOC = 106;
    public static final int MEDIA_TYPE_COMPRESS = 10001, MEDIA_TYPE_APK = 10002, MEDIA_TYPE_DOC = 10003;
    public static final String SMS_NOTIFICATION_SOUND = "sms_notification_sound";

    private static final HashMap<String, MediaFileType> sFileTypeMap = new HashMap<>();
    private static final HashMap<String, Integer> sMimeTypeMap = new HashMap<>();

    public static class MediaFileType {
        public final int fileType;
        public final String mimeType;

        public MediaFileType(int fileType, String mimeType) {
            this.fileType = fileType;
            this.mimeType = mimeType;
        }
    }

    private static void add(String extension, int fileType, String mimeType) {
        sFileTypeMap.put(extension, new MediaFileType(fileType, mimeType));
        if (!sMimeTypeMap.containsKey(mimeType)) {
            sMimeTypeMap.put(mimeType, fileType);
        }
    }

    static {
        add("MP3", FILE_TYPE_MP3, "audio/mpeg");
        add("M4A", FILE_TYPE_M4A, "audio/mp4");
        add("WAV", FILE_TYPE_WAV, "audio/x-wav");
        add("AMR", FILE_TYPE_AMR, "audio/amr");
        add("AWB", FILE_TYPE_AWB, "audio/amr-wb");
        add("WMA", FILE_TYPE_WMA, "audio/x-ms-wma");
        add("OGG", FILE_TYPE_OGG, "audio/ogg");
        add("OGA", FILE_TYPE_OGG, "audio/ogg");
        add("AAC", FILE_TYPE_AAC, "audio/aac");
        add("MKA", FILE_TYPE_MKA, "audio/x-matroska");
        add("FLAC", FILE_TYPE_FLAC, "audio/flac");
        add("MID", FILE_TYPE_MID, "audio/midi");
        add("MIDI", FILE_TYPE_MID, "audio/midi");
        add("MP4", FILE_TYPE_MP4, "video/mp4");
        add("M4V", FILE_TYPE_M4V, "video/mp4");
        add("3GP", FILE_TYPE_3GPP, "video/3gpp");
        add("3GPP", FILE_TYPE_3GPP, "video/3gpp");
        add("3G2", FILE_TYPE_3GPP2, "video/3gpp2");
        add("WMV", FILE_TYPE_WMV, "video/x-ms-wmv");
        add("ASF", FILE_TYPE_ASF, "video/x-ms-asf");
        add("MKV", FILE_TYPE_MKV, "video/x-matroska");
        add("TS", FILE_TYPE_MP2TS, "video/mp2ts");
        add("AVI", FILE_TYPE_AVI, "video/avi");
        add("WEBM", FILE_TYPE_WEBM, "video/webm");
        add("JPG", FILE_TYPE_JPEG, "image/jpeg");
        add("JPEG", FILE_TYPE_JPEG, "image/jpeg");
        add("GIF", FILE_TYPE_GIF, "image/gif");
        add("PNG", FILE_TYPE_PNG, "image/png");
        add("BMP", FILE_TYPE_BMP, "image/x-ms-bmp");
        add("WBMP", FILE_TYPE_WBMP, "image/vnd.wap.wbmp");
        add("WEBP", FILE_TYPE_WEBP, "image/webp");
        add("HEIC", FILE_TYPE_HEIF, "image/heif");
        add("HEIF", FILE_TYPE_HEIF, "image/heif");
        add("DNG", FILE_TYPE_DNG, "image/x-adobe-dng");
        add("CR2", FILE_TYPE_CR2, "image/x-canon-cr2");
        add("NEF", FILE_TYPE_NEF, "image/x-nikon-nef");
        add("ARW", FILE_TYPE_ARW, "image/x-sony-arw");
        add("FL", FILE_TYPE_FL, "application/x-android-drm-fl");
        add("TXT", FILE_TYPE_TEXT, "text/plain");
        add("HTM", FILE_TYPE_HTML, "text/html");
        add("HTML", FILE_TYPE_HTML, "text/html");
        add("PDF", FILE_TYPE_PDF, "application/pdf");
        add("XML", FILE_TYPE_XML, "application/xml");
        add("DOC", FILE_TYPE_MS_WORD, "application/msword");
        add("DOCX", FILE_TYPE_MS_WORD, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        add("XLS", FILE_TYPE_MS_EXCEL, "application/vnd.ms-excel");
        add("XLSX", FILE_TYPE_MS_EXCEL, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        add("PPT", FILE_TYPE_MS_POWERPOINT, "application/vnd.ms-powerpoint");
        add("PPTX", FILE_TYPE_MS_POWERPOINT,
                "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        add("ZIP", MEDIA_TYPE_COMPRESS, "application/zip");
        add("RAR", MEDIA_TYPE_COMPRESS, "application/x-rar-compressed");
        add("7Z", MEDIA_TYPE_COMPRESS, "application/x-7z-compressed");
        add("APK", MEDIA_TYPE_APK, "application/vnd.android.package-archive");
    }

    /** The table entry for the path's extension, or null. */
    public static MediaFileType getFileType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        return sFileTypeMap.get(path.substring(dot + 1).toUpperCase(Locale.ROOT));
    }

    public static String getMimeTypeForFile(String path) {
        MediaFileType type = getFileType(path);
        return type == null ? null : type.mimeType;
    }

    /** The MIME type by the path's extension; the output-format flag does not change it here. */
    public static String getMimeType(String path, int useOutputFormat) {
        return getMimeTypeForFile(path);
    }

    public static int getFileTypeForMimeType(String mimeType) {
        Integer type = mimeType == null ? null : sMimeTypeMap.get(mimeType.toLowerCase(Locale.ROOT));
        return type == null ? 0 : type;
    }

    public static boolean isAudioFileType(int fileType) {
        return fileType >= FIRST_AUDIO && fileType <= LAST_AUDIO;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType >= FIRST_VIDEO && fileType <= LAST_VIDEO;
    }

    public static boolean isImageFileType(int fileType) {
        return fileType >= FIRST_IMAGE && fileType <= LAST_IMAGE
                || fileType >= FIRST_RAW_IMAGE && fileType <= LAST_RAW_IMAGE;
    }

    public static boolean isDrmFileType(int fileType) {
        return fileType == FILE_TYPE_FL;
    }

    public static boolean isDocFileType(int fileType) {
        return fileType >= FIRST_DOC && fileType <= LAST_DOC || fileType == MEDIA_TYPE_DOC;
    }

    public static boolean isApkFileType(int fileType) {
        return fileType == MEDIA_TYPE_APK;
    }

    public static boolean isCompressFileType(int fileType) {
        return fileType == MEDIA_TYPE_COMPRESS;
    }

    public static boolean isAudioMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isRawImageMimeType(String mimeType) {
        int type = getFileTypeForMimeType(mimeType);
        return type >= FIRST_RAW_IMAGE && type <= LAST_RAW_IMAGE;
    }

    public static boolean isDocMimeType(String mimeType) {
        return isDocFileType(getFileTypeForMimeType(mimeType));
    }

    public static boolean isApkMimeType(String mimeType) {
        return isApkFileType(getFileTypeForMimeType(mimeType));
    }

    public static Uri getDefaultNotificationUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
    }

    /** Settings.System "sms_notification_sound" when set, else the default notification sound. */
    public static Uri getDefaultSmsNotificationUri(Context context) {
        String sms = Settings.System.getString(context.getContentResolver(), SMS_NOTIFICATION_SOUND);
        return sms != null ? Uri.parse(sms) : getDefaultNotificationUri(context);
    }

    public static Uri getDefaultAlarmUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
    }
}
