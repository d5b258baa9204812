package com.cyvolio.downloadprovider.homepage.album.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * An ImageView that can be zoomed and dragged (see PhotoViewAttacher) and remembers the address of
 * the picture it shows, for saving it.
 */
public class PhotoView extends ImageView {
    public final PhotoViewAttacher attacher;
    private String imagePath;
    private ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);
    }

    /** Loads the picture of this address into the view through the given Glide target. */
    public void loadImage(String url, Target<Drawable> target) {
        this.imagePath = url;
        Glide.with(getContext()).load(url).into(target);
    }

    public String getImagePath() {
        return imagePath;
    }

    /** The fit used for the base matrix (FIT_CENTER or CENTER_CROP); the view itself draws with its matrix. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher == null) {
            pendingScaleType = scaleType;
            return;
        }
        pendingScaleType = scaleType;
        attacher.update();
    }

    @Override
    public ScaleType getScaleType() {
        return pendingScaleType == null ? ScaleType.FIT_CENTER : pendingScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }
}
