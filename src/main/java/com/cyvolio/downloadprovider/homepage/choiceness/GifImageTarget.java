package com.cyvolio.downloadprovider.homepage.choiceness;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a loaded picture or GIF in its view and then tells the callback the drawable's size (the
 * callback decides whether to start a GIF).
 */
public class GifImageTarget extends DrawableImageViewTarget {
    final ChoicenessImageLoader loader;
    final ChoicenessImageLoader.LoadCallback callback;
    final ImageView imageView;
    final String url;

    public GifImageTarget(ChoicenessImageLoader loader, ImageView view, ChoicenessImageLoader.LoadCallback callback,
                          ImageView imageView, String url) {
        super(view);
        this.loader = loader;
        this.callback = callback;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        if (callback != null) {
            callback.onLoaded(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
        }
    }
}
