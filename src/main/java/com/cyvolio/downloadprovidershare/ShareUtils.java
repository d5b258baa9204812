/*
 * String helpers for sharing: one builds a display title followed by the share link, the other
 * appends query parameters to a URL.
 */
package com.cyvolio.downloadprovidershare;

import android.text.TextUtils;

import com.cyvolio.downloadprovidershare.info.ShareInfo;

import java.util.HashMap;

public final class ShareUtils {

    public static String formatShareTitle(ShareInfo shareInfo) {
        if (shareInfo == null || shareInfo.getTitle() == null) {
            return "";
        }
        String title = shareInfo.getTitle();
        // Titles over 40 chars are cut to the first 40 plus an ellipsis, so a 50-char title
        // becomes 41 chars.
        if (title.length() > 40) {
            title = title.substring(0, 40) + "…";
        }
        // The title sits in 【】 brackets, followed directly by shareUrl with no separator.
        String formatTitle = "【" + title + "】" + shareInfo.shareUrl;
        return formatTitle;
    }

    public static String appendUrlParams(String url, HashMap<String, String> params) {
        // An empty or null URL throws instead of returning, so callers must pass a real base URL.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("appendUrlParams url can not empty");
        }

        if (params == null || params.isEmpty()) {
            return url;
        }

        StringBuilder sb = new StringBuilder(url);
        if (url.contains("?")) {
            if (url.charAt(url.length() - 1) != '&') {
                sb.append('&');
            }
        } else {
            sb.append('?');
        }

        // Keys and values go in raw, in HashMap iteration order, which is unspecified; a null
        // value is written as "null".
        for (String key : params.keySet()) {
            String value = params.get(key);
            sb.append(key);
            sb.append('=');
            sb.append(value);
            sb.append('&');
        }
        // Drops the trailing '&' left by the loop; params is non-empty here, so one is always
        // present.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
