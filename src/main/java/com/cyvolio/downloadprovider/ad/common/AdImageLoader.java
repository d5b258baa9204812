package com.cyvolio.downloadprovider.ad.common;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an ad's image into a view. Nothing is loaded when images are off, the url is empty, or the
 * activity is gone; the view keeps what it shows (the placeholder).
 */
public final class AdImageLoader {

    private AdImageLoader() {
    }

    public static void load(Activity activity, String url, ImageView view, boolean showImage) {
        if (!showImage || TextUtils.isEmpty(url) || view == null || activity == null
                || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(url).into(view);
    }
}
