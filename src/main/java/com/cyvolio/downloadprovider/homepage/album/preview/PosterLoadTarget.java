package com.cyvolio.downloadprovider.homepage.album.preview;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.a.c;
import com.bumptech.glide.request.b.d;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterInfo;
import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;

/**
 * Glide target for one preview poster: it hides the loading view on success or failure and enables
 * long click only after success.
 */
final class PosterLoadTarget extends c {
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
    public final void a(@NonNull Object obj, @Nullable d dVar) {
        Drawable drawable = (Drawable) obj;
        // The drawable is handed to the base target before alignment, so the draw matrix read
        // there belongs to this image.
        super.a(drawable, dVar);
        this.item.loadingView.hide();
        this.posterInfo.loaded = true;
        // A drawable with no intrinsic height gives a division by zero; in float this yields
        // infinity or NaN, neither of which is below 0.4, so no alignment happens.
        AlbumPreviewAdapter2.alignLongImageToTop(((float) drawable.getIntrinsicWidth()) / ((float) drawable.getIntrinsicHeight()), this.photoView);
        this.photoView.setLongClickable(true);
    }

    @Override
    public final void b(Drawable drawable) {
        super.b(drawable);
    }

    @Override
    public final void c(Drawable drawable) {
        super.c(drawable);
        // On failure the poster is not marked loaded, so binding it again shows the loading view
        // again.
        this.item.loadingView.hide();
        this.photoView.setLongClickable(false);
    }
}
