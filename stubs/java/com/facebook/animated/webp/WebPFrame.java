// Stand-in for a frame of Fresco's animated WebP image (see WebPImage): the decoded still, drawn at the image's origin.
package com.facebook.animated.webp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class WebPFrame {
    private final Bitmap bitmap;

    WebPFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Draws the frame scaled to width x height into the top left of the bitmap. */
    public void renderFrame(int width, int height, Bitmap into) {
        new Canvas(into).drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getXOffset() {
        return 0;
    }

    public int getYOffset() {
        return 0;
    }

    public void dispose() {
    }
}
