// Stand-in for Fresco's animated WebP image (com.facebook.fresco:animated-webp), whose decoder is a native library of
// the device that this host can't load: the image is decoded with Android's own BitmapFactory, which gives its first
// frame, so an animation shows as that one still frame.
package com.facebook.animated.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class WebPImage {
    private final Bitmap bitmap;

    private WebPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static WebPImage create(byte[] source) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a WebP image");
        }
        return new WebPImage(bitmap);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getFrameCount() {
        return 1;
    }

    /** A still frame has no duration of its own. */
    public int[] getFrameDurations() {
        return new int[] {0};
    }

    public WebPFrame getFrame(int index) {
        return new WebPFrame(bitmap);
    }
}
