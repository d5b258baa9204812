package com.cyvolio.downloadprovider.contentpublish.website;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes a link card's picture: wide pictures get a 16:9 box, tall or unknown ones a square.
 */
public final class WebsiteImageHelper {
    private WebsiteImageHelper() {
    }

    /**
     * Sets the view's height from its width and the picture's shape. Returns true when the square
     * box (the default one) is used: no picture, unknown size, or not wider than tall.
     */
    public static boolean adjustDefaultSize(ImageView view, String url, int width, int height) {
        boolean square = TextUtils.isEmpty(url) || width <= 0 || height <= 0 || width <= height;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.width > 0) {
            params.height = square ? params.width : params.width * 9 / 16;
            view.setLayoutParams(params);
        }
        return square;
    }

    /** Keeps the picture's own aspect ratio when its size is known. */
    public static void adjustSize(ImageView view, String url, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || params.width <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(url) && width > 0 && height > 0) {
            params.height = params.width * height / width;
        } else {
            params.height = params.width;
        }
        view.setLayoutParams(params);
    }
}
