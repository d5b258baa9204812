package com.zenriro.common.base.tools;

import android.net.Uri;

/** Host helpers of the account SDK. */
public final class XLUtilTools {
    private XLUtilTools() {
    }

    /** The two hosts (a host, or a URL with one) share their main domain (the last two labels). */
    public static boolean isServerDomainMainHostSame(String host, String other) {
        String a = mainDomain(host);
        return !a.isEmpty() && a.equals(mainDomain(other));
    }

    static String mainDomain(String hostOrUrl) {
        if (hostOrUrl == null) {
            return "";
        }
        String host = hostOrUrl.contains("://") ? Uri.parse(hostOrUrl).getHost() : hostOrUrl;
        if (host == null) {
            return "";
        }
        String[] parts = host.toLowerCase(java.util.Locale.US).split("\\.");
        return parts.length < 2 ? host : parts[parts.length - 2] + "." + parts[parts.length - 1];
    }
}
