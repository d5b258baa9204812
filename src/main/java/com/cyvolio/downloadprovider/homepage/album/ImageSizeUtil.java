/*
 * Adds a size-limit image processing query to URLs whose host contains a fixed marker and that
 * have no query yet; other URLs, and URLs with no host, come back unchanged.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.net.Uri;

public final class ImageSizeUtil {

    public static String appendSizeLimit(String imageUrl) {
        Uri uri = Uri.parse(imageUrl);
        String host = uri.getHost();
        String spec = imageUrl;
        if (host != null && host.contains("7xnvqo")) {
            // A URL that already has a "?" is left alone, so an existing query is never broken.
            if (!spec.contains("?")) {
                spec += "?imageMogr2/size-limit/4096k";
            }
        }
        return spec;
    }

}
