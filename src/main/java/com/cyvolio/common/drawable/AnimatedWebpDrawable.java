package com.cyvolio.common.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** Plays an animated WebP: frame after frame at their durations, loopCount times (0: forever). */
public class AnimatedWebpDrawable extends Drawable implements Animatable, Runnable {
    public int loopCount;
    private final WebpAnimationBackend backend;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap canvasBitmap;
    private int frame;
    private int loopsDone;
    private boolean running;

    public AnimatedWebpDrawable(WebpAnimationBackend backend) {
        this.backend = backend;
    }

    @Override
    public void start() {
        if (running || backend.getFrameCount() == 0) {
            return;
        }
        running = true;
        frame = 0;
        loopsDone = 0;
        showFrame();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void showFrame() {
        if (canvasBitmap == null) {
            canvasBitmap = Bitmap.createBitmap(Math.max(1, backend.getWidth()), Math.max(1, backend.getHeight()), Bitmap.Config.ARGB_8888);
        }
        backend.renderFrame(frame, canvasBitmap);
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + backend.getFrameDurationMs(frame));
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        frame++;
        if (frame >= backend.getFrameCount()) {
            loopsDone++;
            if (loopCount > 0 && loopsDone >= loopCount) {
                running = false;
                return;
            }
            frame = 0;
            canvasBitmap.eraseColor(0);
        }
        showFrame();
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return backend.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return backend.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
