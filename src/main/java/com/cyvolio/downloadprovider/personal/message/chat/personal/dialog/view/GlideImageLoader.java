/*
 * Loads chat images for the dialog content fragment with Glide, bound to the fragment's activity.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import com.bumptech.glide.request.RequestOptions;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.common.ImageLoader;

final class GlideImageLoader implements ImageLoader {
    final DialogContentFragment fragment;

    GlideImageLoader(DialogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadImage(ImageView imageView, String str, int i) {
        // The one resource id i serves as placeholder, error and fallback image. Only the
        // transformed resource is cached on disk, and dontAnimate skips the fade-in.
        Glide.with(this.fragment.getActivity()).load(str).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().placeholder(i).error(i).fallback(i)).into(imageView);
    }
}
