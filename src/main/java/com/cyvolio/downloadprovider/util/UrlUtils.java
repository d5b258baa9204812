package com.cyvolio.downloadprovider.util;

import android.text.TextUtils;

import java.util.Locale;

/** Download link helpers: magnet links, normal forms and the kind of a link. */
public final class UrlUtils {
    public static final int LINK_NONE = 0;
    /** A download link (http(s)/ftp file, magnet, ed2k, thunder). */
    public static final int LINK_DOWNLOAD = 1;
    /** A web page. */
    public static final int LINK_WEB = 2;

    private UrlUtils() {
    }

    public static boolean isMagnetUrl(String url) {
        return url != null && url.trim().toLowerCase(Locale.US).startsWith("magnet:?");
    }

    public static String toMagnetUrl(String infoHash) {
        return TextUtils.isEmpty(infoHash) ? null : "magnet:?xt=urn:btih:" + infoHash.toUpperCase(Locale.US);
    }

    /** Trimmed, lower-case scheme and host, no trailing '#'. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String u = com.cyvolio.common.util.UrlEncoder.normalizeUrl(url);
        int scheme = u.indexOf("://");
        if (scheme > 0) {
            int hostEnd = u.indexOf('/', scheme + 3);
            if (hostEnd < 0) {
                hostEnd = u.length();
            }
            u = u.substring(0, hostEnd).toLowerCase(Locale.US) + u.substring(hostEnd);
        }
        while (u.endsWith("#")) {
            u = u.substring(0, u.length() - 1);
        }
        return u;
    }

    /** LINK_DOWNLOAD for a link to a file or a P2P link, LINK_WEB for another web address, LINK_NONE else. */
    public static int getLinkType(String url) {
        if (TextUtils.isEmpty(url)) {
            return LINK_NONE;
        }
        String u = url.trim().toLowerCase(Locale.US);
        if (u.startsWith("magnet:") || u.startsWith("ed2k://") || u.startsWith("thunder://") || u.startsWith("ftp://")) {
            return LINK_DOWNLOAD;
        }
        if (u.startsWith("http://") || u.startsWith("https://")) {
            String path = u;
            int q = path.indexOf('?');
            if (q > 0) {
                path = path.substring(0, q);
            }
            int hostStart = path.indexOf("://") + 3;
            int slash = path.lastIndexOf('/');
            String last = slash >= hostStart ? path.substring(slash + 1) : "";
            int dot = last.lastIndexOf('.');
            if (dot > 0) {
                String ext = last.substring(dot + 1);
                if (!ext.matches("html?|php|jsp|aspx?|shtml")) {
                    return LINK_DOWNLOAD;
                }
            }
            return LINK_WEB;
        }
        return ClipboardTextParser.isWebsite(u) ? LINK_WEB : LINK_NONE;
    }

    /** The parser of copied text (com.cyvolio.downloadprovider.util.link.ClipboardTextParser). */
    public static final class ClipboardTextParser extends com.cyvolio.downloadprovider.util.link.ClipboardTextParser {
        private ClipboardTextParser() {
        }
    }
}
