package com.cyvolio.downloadprovider.download.engine.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Small rules of the engine's resource ids and lookups.
 */
public final class DownloadEngineUtil {
    private DownloadEngineUtil() {
    }

    /** A gcid is 40 hexadecimal characters. */
    public static boolean isValidGcid(String gcid) {
        return gcid != null && gcid.matches("[0-9a-fA-F]{40}");
    }

    /** The key a lookup of the URL is kept under: trimmed, without its fragment, lower-cased scheme and host. */
    public static String toRequestKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String key = url.trim();
        int hash = key.indexOf('#');
        if (hash >= 0) {
            key = key.substring(0, hash);
        }
        int scheme = key.indexOf("://");
        if (scheme > 0) {
            int path = key.indexOf('/', scheme + 3);
            String head = path < 0 ? key : key.substring(0, path);
            key = head.toLowerCase(Locale.US) + (path < 0 ? "" : key.substring(path));
        }
        return key;
    }
}
