/*
 * Static helpers that test launch URIs and pull the path and "from" source out of them for
 * reporting.
 */
package com.cyvolio.downloadprovider.launch.uri;

import android.net.Uri;
import android.text.TextUtils;

public final class LaunchUriUtils {
    public static boolean isXunleiAppUri(Uri data) {
        if (data == null || !"xunleiapp".equals(data.getScheme()) || !"cyvolio.com".equals(data.getHost())) {
            return false;
        }
        return true;
    }

    public static String getPath(Uri data) {
        if (data == null) {
            return "";
        }
        return data.getPath();
    }

    /**
     * For example, "?from=push" gives "push", while a null URI or a missing or empty parameter
     * gives "web_share".
     */
    public static String getFrom(Uri data) {
        String from = data != null ? data.getQueryParameter("from") : "";
        if (TextUtils.isEmpty(from)) {
            return "web_share";
        }
        return from;
    }
}
