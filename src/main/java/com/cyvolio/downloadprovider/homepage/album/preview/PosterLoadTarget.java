/*
 * Glide target for one preview poster; it updates the item's loading view, the poster's loaded
 * flag and the PhotoView's long-press state as the load succeeds or fails.
 */
package com.cyvolio.downloadprovider.homepage.album.preview;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterInfo;
import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;

final class PosterLoadTarget extends DrawableImageViewTarget {
    final AlbumPreviewAdapter2 adapter;
    final AlbumPreviewItem item;
    final PhotoView photoView;
    final AlbumPosterInfo posterInfo;

    PosterLoadTarget(AlbumPreviewAdapter2 albumPreviewAdapter2, ImageView imageView, AlbumPreviewItem albumPreviewItem, PhotoView photoView, AlbumPosterInfo albumPosterInfo) {
        super(imageView);
        this.adapter = albumPreviewAdapter2;
        this.item = albumPreviewItem;
        this.photoView = photoView;
        this.posterInfo = albumPosterInfo;
    }

    @Override
    public final void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> dVar) {
        // The superclass sets the drawable on the view first; alignLongImageToTop needs that
        // drawable to read the draw matrix and to pass its null check.
        super.onResourceReady(drawable, dVar);
        this.item.loadingView.hide();
        this.posterInfo.loaded = true;
        // The ratio is width over height. A 400x1200 poster gives about 0.33, below 0.4, so it is
        // top-aligned; a 1000x1000 poster gives 1.0 and keeps its default scaling.
        AlbumPreviewAdapter2.alignLongImageToTop(((float) drawable.getIntrinsicWidth()) / ((float) drawable.getIntrinsicHeight()), this.photoView);
        this.photoView.setLongClickable(true);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // The loaded flag stays false on failure, so the next bindItem shows the loading view
        // again.
        super.onLoadFailed(drawable);
        this.item.loadingView.hide();
        this.photoView.setLongClickable(false);
    }
}
