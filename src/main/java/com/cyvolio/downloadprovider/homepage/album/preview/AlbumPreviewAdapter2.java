/*
 * Shows album posters in a preview pager, loading each one into a zoomable PhotoView through a
 * PosterLoadTarget. bindItem shows the item's loading view until the poster is marked loaded, and
 * blocks long-press until then. When the image arrives, PosterLoadTarget calls
 * alignLongImageToTop, which moves very tall posters so their top edge is in view.
 */
package com.cyvolio.downloadprovider.homepage.album.preview;

import android.content.Context;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.homepage.album.ImageSizeUtil;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterInfo;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterItem;
import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;
import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoViewAttacher;

import java.util.List;

public class AlbumPreviewAdapter2 extends AlbumPreviewAdapter {
    private static final String TAG = "p";

    public AlbumPreviewAdapter2(@NonNull Context context, @NonNull List<AlbumPosterItem> list) {
        super(context, list);
    }

    // Very tall images (width/height below 0.4) are center-cropped and shifted so that their top edge is shown.
    static void alignLongImageToTop(float ratio, PhotoView photoView) {
        if (ratio < 0.4f) {
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Matrix matrix = new Matrix();
            // Copies the attacher's current draw matrix so its translation can be read without
            // changing the live matrix.
            matrix.set(photoView.attacher.getDrawMatrix());
            float[] values = new float[9];
            matrix.getValues(values);
            new StringBuilder("onResourceReady: matrix ").append(matrix);
            Matrix matrix2 = new Matrix();
            // Index 5 of a 3x3 matrix is the Y translation, so this shift cancels the vertical
            // offset that center crop applied. For example, a crop that moved the image up by
            // 300px has values[5] = -300, and this translates by +300 so the top edge lines up
            // with the view.
            matrix2.setTranslate(0.0f, -values[5]);
            PhotoViewAttacher attacher = photoView.attacher;
            // The supplementary matrix is applied only while a drawable is attached, so the draw
            // matrix is not recomputed for an empty view.
            if (attacher.imageView.getDrawable() != null) {
                attacher.suppMatrix.set(matrix2);
                attacher.checkAndDisplayMatrix();
            }
        }
    }

    @Override
    public final void bindItem(AlbumPreviewItem albumPreviewItem, int i) {
        // The loaded flag lives on the shared poster data, so a poster that loaded once skips the
        // loading view when it is bound again.
        AlbumPosterInfo albumPosterInfo = (AlbumPosterInfo) this.items.get(i).data;
        if (!albumPosterInfo.loaded) {
            albumPreviewItem.loadingView.show();
        }
        PhotoView photoView = albumPreviewItem.getPhotoView();
        // Long-press stays off until PosterLoadTarget.onResourceReady turns it back on, so nothing
        // acts on a poster that has not loaded.
        photoView.setLongClickable(false);
        photoView.loadImage(ImageSizeUtil.appendSizeLimit(this.items.get(i).url), new PosterLoadTarget(this, photoView, albumPreviewItem, photoView, albumPosterInfo));
    }
}
