/*
 * Glide bitmap target that puts a live cover into a holder's moving background image, enlarging
 * narrow bitmaps first and then starting the image's motion animation.
 */
package com.cyvolio.downloadprovider.publiser.living;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

final class LivingCoverTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final LivingInfoViewHolder holder;

    LivingCoverTarget(LivingInfoViewHolder holder, ImageView imageView) {
        super(imageView);
        this.holder = holder;
    }

    @Override
    protected final void setResource(Bitmap resource) {
        Bitmap bitmap = resource;
        Matrix m;
        int roundUp;
        // A null bitmap leaves both the image and its animation untouched.
        if (bitmap != null) {
            // Scale up covers narrower than the view before showing them
            if (bitmap.getWidth() < holder.backgroundImage.getWidth()) {
                // The scale is the rounded width ratio. A 400px bitmap in a 1080px view gives 2.7,
                // rounded to 3, so the bitmap becomes 1200px wide; a ratio under 1.5 rounds to 1
                // and leaves the size unchanged. A view whose width is still 0 never triggers
                // scaling.
                roundUp = Math.round(((float) holder.backgroundImage.getWidth()) / ((float) bitmap.getWidth()));
                m = new Matrix();
                m.postScale((float) roundUp, (float) roundUp);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            // The bitmap is set directly on the holder's image view instead of going through the
            // base target.
            holder.backgroundImage.setImageBitmap(bitmap);
            holder.backgroundImage.getMovingAnimator().start();
        }
    }
}
