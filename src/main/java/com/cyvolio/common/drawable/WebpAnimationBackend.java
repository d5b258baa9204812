package com.cyvolio.common.drawable;

import android.graphics.Bitmap;

import com.facebook.animated.webp.WebPFrame;
import com.facebook.animated.webp.WebPImage;

/** The frames of an animated WebP image: how many, how long each shows, and drawing one into a bitmap. */
public class WebpAnimationBackend {
    private final WebPImage image;

    public WebpAnimationBackend(WebPImage image) {
        this.image = image;
    }

    public int getFrameCount() {
        return image.getFrameCount();
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public int getFrameDurationMs(int index) {
        int[] d = image.getFrameDurations();
        return d != null && index < d.length && d[index] > 0 ? d[index] : 100;
    }

    /** Draws frame index over the bitmap (frames may cover only part of the image). */
    public void renderFrame(int index, Bitmap into) {
        WebPFrame frame = image.getFrame(index);
        try {
            Bitmap part = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
            frame.renderFrame(frame.getWidth(), frame.getHeight(), part);
            new android.graphics.Canvas(into).drawBitmap(part, frame.getXOffset(), frame.getYOffset(), null);
            part.recycle();
        } finally {
            frame.dispose();
        }
    }
}
