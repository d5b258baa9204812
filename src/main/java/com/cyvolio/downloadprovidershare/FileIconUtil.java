package com.cyvolio.downloadprovidershare;

import com.cyvolio.downloadprovidershare.R;

import java.util.Locale;

/**
 * The icon shown for a shared file, by its extension.
 */
public final class FileIconUtil {
    private FileIconUtil() {
    }

    public static int getIconResId(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1) : "";
        switch (ext) {
            case "mp4": case "mkv": case "avi": case "rmvb": case "rm": case "mov": case "flv": case "wmv": case "3gp": case "ts":
                return R.drawable.share_file_icon_video;
            case "mp3": case "flac": case "wav": case "aac": case "ape": case "m4a": case "ogg":
                return R.drawable.share_file_icon_music;
            case "apk":
                return R.drawable.share_file_icon_apk;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return R.drawable.share_file_icon_image;
            case "zip": case "rar": case "7z": case "tar": case "gz":
                return R.drawable.share_file_icon_zip;
            case "torrent":
                return R.drawable.share_file_icon_bt;
            case "txt": case "doc": case "docx": case "pdf": case "xls": case "xlsx": case "ppt": case "pptx": case "epub":
                return R.drawable.share_file_icon_doc;
            default:
                return R.drawable.share_file_icon_other;
        }
    }
}
