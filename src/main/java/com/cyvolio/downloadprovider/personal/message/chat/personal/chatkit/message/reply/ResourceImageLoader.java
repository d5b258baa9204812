package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the poster or icon of the resource a comment-reply card refers to; defaultRes shows while
 * loading and when the address is missing or fails.
 */
final class ResourceImageLoader {
    private ResourceImageLoader() {
    }

    static void load(ImageView view, String url, int defaultRes) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes).fallback(defaultRes))
                .into(view);
    }
}
