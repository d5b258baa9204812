package com.cyvolio.downloadprovider.personal.message.chat.chatkit.common;

import android.widget.ImageView;

/**
 * Loads an image address into a view, showing placeholderRes while loading and on failure.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, int placeholderRes);
}
