/*
 * Receives the real image size after a poster loads. When the poster data had no size, it applies
 * the same top-crop and single-poster sizing that getView applies up front, using the adapter,
 * poster, known size and cell captured when the load began.
 */
package com.cyvolio.downloadprovider.homepage.album.ui.poster;

import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;

final class PosterSizeCallback implements ChoicenessImageLoader.OnImageSizeListener {
    final AlbumPosterAdapter adapter;
    final AlbumPosterInfo poster;
    final int knownWidth;
    final int knownHeight;
    final AlbumPosterLayout layout;

    PosterSizeCallback(AlbumPosterAdapter albumPosterAdapter, AlbumPosterInfo albumPosterInfo, int i, int i2, AlbumPosterLayout albumPosterLayout) {
        this.adapter = albumPosterAdapter;
        this.poster = albumPosterInfo;
        this.knownWidth = i;
        this.knownHeight = i2;
        this.layout = albumPosterLayout;
    }

    @Override
    public final void onImageSize(int w, int h) {
        // Set on every report, including a zero size or a size that was already known.
        this.poster.sizeResolved = true;
        // Computed before the check, so a zero h gives Infinity or NaN rather than an exception.
        // The branch below then skips that value.
        float realRatio = ((float) w) / ((float) h);
        // Only resize here if the size was not known before loading
        if ((this.knownWidth == 0 || this.knownHeight == 0) && w != 0 && h != 0) {
            if (realRatio < 0.4f) {
                this.layout.getAlbumImageView().setTopCrop(true);
            }
            this.adapter.adjustSingleImageSize(this.layout, realRatio);
        }
    }
}
