package com.cyvolio.common.androidutil;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

/** Recently shown images by URL, so a failed reload can show the last good one. */
public final class ImageCache {
    public static final class CachedImage {
        private final Drawable drawable;

        CachedImage(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    private static final LruCache<String, CachedImage> CACHE = new LruCache<>(64);

    private ImageCache() {
    }

    public static CachedImage get(String url) {
        return url == null ? null : CACHE.get(url);
    }
}
