// Stand-in for the platform's pre-R com.oppo.media.MediaFile: the same file-type table as com.oplus.media.MediaFile.
package com.oppo.media;

public class MediaFile extends com.oplus.media.MediaFile {
    public static class MediaFileType extends com.oplus.media.MediaFile.MediaFileType {
        public MediaFileType(int fileType, String mimeType) {
            super(fileType, mimeType);
        }
    }

    public static MediaFileType getFileType(String path) {
        com.oplus.media.MediaFile.MediaFileType type = com.oplus.media.MediaFile.getFileType(path);
        return type == null ? null : new MediaFileType(type.fileType, type.mimeType);
    }
}
