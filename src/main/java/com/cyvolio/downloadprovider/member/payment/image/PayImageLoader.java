package com.cyvolio.downloadprovider.member.payment.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the pictures of the pay pages and VIP offers (avatars, banners, icons) with Glide; the
 * default picture is shown while loading, on failure and when there is no URL.
 */
public final class PayImageLoader {
    private PayImageLoader() {
    }

    public static void load(Context context, String url, ImageView view, int defaultRes) {
        load(context, url, view, defaultRes, new RequestOptions());
    }

    public static void loadImage(Context context, String url, ImageView view, int defaultRes) {
        load(context, url, view, defaultRes);
    }

    public static void loadWithRadius(Context context, String url, ImageView view, int defaultRes, int radiusPx) {
        RequestOptions options = new RequestOptions();
        if (radiusPx > 0) {
            options = options.transforms(new CenterCrop(), new RoundedCorners(radiusPx));
        }
        load(context, url, view, defaultRes, options);
    }

    private static void load(Context context, String url, ImageView view, int defaultRes, RequestOptions options) {
        if (view == null) {
            return;
        }
        if (context == null || (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultRes);
            return;
        }
        Glide.with(context).load(url).apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(defaultRes).error(defaultRes).fallback(defaultRes)).into(view);
    }
}
