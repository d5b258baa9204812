/*
 * Shows an image that, once top-crop is on, is positioned by a matrix built each time the frame is
 * set. The image covers the whole view: a tall image is anchored at its top, and a wide image is
 * centered horizontally.
 */
package com.cyvolio.downloadprovider.homepage.album.ui.poster;

import android.content.Context;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlbumImageView extends AppCompatImageView {
    /**
     * Off until setTopCrop is called. That call also switches the scale type to MATRIX, which the
     * matrix built in setFrame needs in order to take effect.
     */
    private boolean topCrop = false;

    public AlbumImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Plain framing is used when there is no drawable, top-crop is off, the view has no
        // measured width yet, or the drawable reports no intrinsic width (-1).
        if (getDrawable() == null || !topCrop || getMeasuredWidth() == 0 || getDrawable().getIntrinsicWidth() == -1) {
            new StringBuilder("getWidth:").append(getMeasuredWidth()).append("  ").append(getDrawable() == null);
        } else {
            Matrix matrix = getImageMatrix();
            float scale = (float) getMeasuredWidth() / getDrawable().getIntrinsicWidth();
            float scale2 = (float) getHeight() / getDrawable().getIntrinsicHeight();
            // The larger scale is kept so both directions are covered. For example, a 100x400
            // image in a 200x200 view gives 2.0 against 0.5, so it becomes 200x800 with the bottom
            // cut off.
            if (!(scale > scale2)) {
                scale = scale2;
            }
            new StringBuilder("setFrame: getMeasuredWidth():").append(getMeasuredWidth()).append(" ").append(getHeight()).append("|").append(getDrawable().getIntrinsicWidth()).append(" ").append(getDrawable().getIntrinsicHeight());
            matrix.setScale(scale, scale, 0.0f, 0.0f);
            // Scaled to fit the height: center the image horizontally
            if (scale == scale2) {
                // Example: a 400x100 image in a 200x200 view scales by 2.0 to 800 wide. It is
                // shifted by -(800-200)/2 = -300.
                matrix.postTranslate(-((getDrawable().getIntrinsicWidth() * scale) - getMeasuredWidth()) / 2.0f, 0.0f);
            }
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }

    public void setTopCrop(boolean topCrop) {
        setScaleType(ImageView.ScaleType.MATRIX);
        this.topCrop = topCrop;
    }
}
