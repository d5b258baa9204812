package com.cyvolio.common.businessutil;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The category of a file from its name's extension. */
public final class XLFileTypeUtil {
    public enum EFileCategoryType {
        E_VIDEO_CATEGORY,
        E_MUSIC_CATEGORY,
        E_PICTURE_CATEGORY,
        E_BOOK_CATEGORY,
        E_SOFTWARE_CATEGORY,
        E_ZIP_CATEGORY,
        E_TORRENT_CATEGORY,
        E_XLDIR_CATEGORY,
        E_XLFILE_UPPER,
        E_OTHER_CATEGORY
    }

    private static final Map<String, EFileCategoryType> TYPES = new HashMap<>();

    static {
        put(EFileCategoryType.E_VIDEO_CATEGORY, "mp4", "mkv", "avi", "rmvb", "rm", "flv", "wmv", "mov", "3gp", "ts", "m4v",
                "mpg", "mpeg", "f4v", "webm", "vob", "asf", "m3u8");
        put(EFileCategoryType.E_MUSIC_CATEGORY, "mp3", "wav", "flac", "ape", "aac", "ogg", "wma", "m4a", "amr");
        put(EFileCategoryType.E_PICTURE_CATEGORY, "jpg", "jpeg", "png", "gif", "bmp", "webp");
        put(EFileCategoryType.E_BOOK_CATEGORY, "txt", "pdf", "epub", "doc", "docx", "chm", "umd");
        put(EFileCategoryType.E_SOFTWARE_CATEGORY, "apk", "exe", "msi", "dmg", "ipa");
        put(EFileCategoryType.E_ZIP_CATEGORY, "zip", "rar", "7z", "tar", "gz", "bz2", "iso");
        put(EFileCategoryType.E_TORRENT_CATEGORY, "torrent");
        put(EFileCategoryType.E_XLFILE_UPPER, "xltd");
    }

    private XLFileTypeUtil() {
    }

    private static void put(EFileCategoryType type, String... exts) {
        for (String e : exts) {
            TYPES.put(e, type);
        }
    }

    /** The extension after the last '.', lower-cased; withDot puts the '.' in front. "" when there is none. */
    public static String getFileExtension(String fileName, boolean withDot) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int slash = fileName.lastIndexOf('/');
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot < slash || dot == fileName.length() - 1) {
            return "";
        }
        String ext = fileName.substring(dot + 1).toLowerCase(Locale.US);
        return withDot ? "." + ext : ext;
    }

    public static EFileCategoryType getFileCategoryType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return EFileCategoryType.E_OTHER_CATEGORY;
        }
        if (fileName.endsWith("/")) {
            return EFileCategoryType.E_XLDIR_CATEGORY;
        }
        EFileCategoryType type = TYPES.get(getFileExtension(fileName, false));
        return type != null ? type : EFileCategoryType.E_OTHER_CATEGORY;
    }

    /** Videos and music play in the app's player. */
    public static boolean isPlayable(String fileName) {
        EFileCategoryType t = getFileCategoryType(fileName);
        return t == EFileCategoryType.E_VIDEO_CATEGORY || t == EFileCategoryType.E_MUSIC_CATEGORY;
    }
}
