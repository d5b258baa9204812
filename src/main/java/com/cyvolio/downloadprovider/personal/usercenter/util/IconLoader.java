package com.cyvolio.downloadprovider.personal.usercenter.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a user-center icon from its url, showing the default icon while loading, on error and when
 * there is no url.
 */
public final class IconLoader {
    private IconLoader() {
    }

    public static void loadIcon(String url, ImageView imageView, int defaultIcon) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (defaultIcon != 0) {
                imageView.setImageResource(defaultIcon);
            }
            return;
        }
        RequestOptions options = new RequestOptions();
        if (defaultIcon != 0) {
            options = options.placeholder(defaultIcon).error(defaultIcon);
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
