/*
 * Fills in a missing thumbnail file when a Glide bitmap request for that file fails: the in-memory
 * ImageCache entry for the same url is drawn onto a bitmap and written to the file as a PNG. Both
 * callbacks return false, so Glide still passes the error drawable or the loaded bitmap to the
 * target, and the saved file only serves a later request.
 */
package com.cyvolio.downloadprovider.download.util.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvolio.common.androidutil.ImageCache;
import com.cyvolio.common.androidutil.ImageSaver;
import com.cyvolio.downloadprovider.download.util.snapshot.TaskSnapshotDir;

import java.io.File;

final class PlaceholderSaveListener implements RequestListener<Bitmap> {
    final File file;
    final ThumbnailLoader owner;
    final String url;

    PlaceholderSaveListener(ThumbnailLoader loader, String url, File placeholderFile) {
        this.owner = loader;
        this.url = url;
        this.file = placeholderFile;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        ImageCache.CachedImage cachedImage = ImageCache.get(this.url);
        if (cachedImage != null) {
            Drawable placeholder = cachedImage.getDrawable();

            try {
                // The snapshot directory and the file's own parent are both created before
                // writing, since the file may sit below the snapshot directory.
                if (!TaskSnapshotDir.getSnapshotDir().exists()) {
                    TaskSnapshotDir.getSnapshotDir().mkdirs();
                }

                // Opacity -1 is PixelFormat.OPAQUE, so opaque drawables get the smaller RGB_565
                // bitmap and any other opacity keeps an alpha channel with ARGB_8888.
                Bitmap.Config config = placeholder.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                // A drawable without an intrinsic size reports -1 here, createBitmap then throws,
                // and the catch below drops the save.
                Bitmap placeholderBitmap = Bitmap.createBitmap(placeholder.getIntrinsicWidth(), placeholder
                        .getIntrinsicHeight(), config);
                Canvas canvas = new Canvas(placeholderBitmap);
                placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder
                        .getIntrinsicHeight());
                placeholder.draw(canvas);

                // The parent is the path up to the last '/', so a file under the snapshot
                // directory yields that directory; a path with no '/' makes substring throw, which
                // the catch also swallows.
                File parentDir = new File(this.file.getPath().substring(0, this.file.getPath().lastIndexOf('/')));
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }

                ImageSaver.saveBitmap(this.file, placeholderBitmap, Bitmap.CompressFormat.PNG);
            } catch (Exception ignored) {
                // saving the placeholder is best effort
            }
        }

        return false;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
