package com.cyvolio.common.commonview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A loading view where an image bounces up and down; each bounce shows the next of its images (in turn).
 * Without images it bounces a dot.
 */
public class BounceLoadingView extends View {
    final List<Bitmap> bitmaps = new ArrayList<>();
    int bitmapIndex;
    Bitmap currentBitmap;
    float animatedValue;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BounceLoadingView(Context context) {
        this(context, null);
    }

    public BounceLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff1294f6);
    }
}
