package com.cyvolio.downloadprovider.homepage.choiceness;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a loaded picture in its view and tells the listener its size, so the layout can be sized to
 * the picture (album posters); a failed load reports 0 x 0.
 */
public class ImageLoadRequestListener extends DrawableImageViewTarget {
    final ChoicenessImageLoader loader;
    final ChoicenessImageLoader.OnImageSizeListener listener;
    final ImageView imageView;
    final String url;

    public ImageLoadRequestListener(ChoicenessImageLoader loader, ImageView view,
                                    ChoicenessImageLoader.OnImageSizeListener listener, ImageView imageView, String url) {
        super(view);
        this.loader = loader;
        this.listener = listener;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        if (listener != null) {
            listener.onImageSize(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (listener != null) {
            listener.onImageSize(0, 0);
        }
    }
}
