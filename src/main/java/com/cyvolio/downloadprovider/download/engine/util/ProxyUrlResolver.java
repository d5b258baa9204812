package com.cyvolio.downloadprovider.download.engine.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns a play address of the engine back into what it stands for. A local proxy address
 * (http://127.0.0.1:PORT/...?url=SOURCE or ?path=FILE) gives its source URL or file; a file:// URI
 * gives its path; anything else is returned as it is.
 */
public final class ProxyUrlResolver {
    private ProxyUrlResolver() {
    }

    static boolean isLocalProxy(String url) {
        return url != null && url.startsWith("http://127.0.0.1");
    }

    /** The URL the played content came from (the proxy's "url" parameter), else the address itself. */
    public static String getSourceUrl(String playUrl) {
        if (!isLocalProxy(playUrl)) {
            return playUrl;
        }
        String source = Uri.parse(playUrl).getQueryParameter("url");
        return TextUtils.isEmpty(source) ? playUrl : source;
    }

    /** The local file or source behind the address; null when there is nothing to resolve. */
    public static String resolve(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return null;
        }
        if (playUrl.startsWith("file://")) {
            return Uri.parse(playUrl).getPath();
        }
        if (!isLocalProxy(playUrl)) {
            return playUrl;
        }
        Uri uri = Uri.parse(playUrl);
        String path = uri.getQueryParameter("path");
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        return uri.getQueryParameter("url");
    }
}
