/*
 * Renders the view's drawable as a circle, a rounded rectangle or a shape cut out by a mask
 * drawable, chosen by type 0, 1 or 2. onDraw turns the current drawable into a Bitmap through
 * drawableToBitmap, which first tries the drawable's own bitmap and otherwise rasterizes it into a
 * cached bitmap. onDraw then builds one shared scale matrix and either paints through a clamped
 * BitmapShader or composites over the mask. onMeasure squares the view for the circle type, and
 * onSizeChanged refreshes the rectangle the rounded type fills. The cache is dropped when the
 * drawable invalidates itself and recycled on detach.
 */
package com.cyvolio.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.cyvolio.common.R;

import java.lang.reflect.Method;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    /**
     * Scale-only transform rebuilt in each onDraw; it is shared by the shader (types 0 and 1) and
     * by the direct drawBitmap call (type 2).
     */
    private Matrix matrix = new Matrix();
    private Paint bitmapPaint;
    private Paint borderPaint;
    private int borderRadius;
    private int borderWidth = 0;
    private int type = 0;
    private int borderColor = 0;
    private Drawable maskDrawable;
    private RectF rect;
    /**
     * Identity key for cachedBitmap: a rasterized bitmap is reused only while getDrawable()
     * returns an object equal to this one.
     */
    private Drawable cachedDrawable;
    private Bitmap cachedBitmap;
    private Paint maskPaint;
    private Xfermode xfermode;
    private BitmapShader bitmapShader;

    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RoundImageView);
            // Default radius is 10 in unit 1 (dip), so on a density-2 screen it comes out as 20
            // px.
            this.borderRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RoundImageView_borderRadius, (int) TypedValue.applyDimension(1, 10.0f, getResources().getDisplayMetrics()));
            this.type = obtainStyledAttributes.getInt(R.styleable.RoundImageView_type, 0);
            this.borderWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RoundImageView_borderLineWidth, (int) TypedValue.applyDimension(1, 0.0f, getResources().getDisplayMetrics()));
            this.borderColor = obtainStyledAttributes.getColor(R.styleable.RoundImageView_borderLineColor, 0);
            this.maskDrawable = obtainStyledAttributes.getDrawable(R.styleable.RoundImageView_maskDrawable);
            obtainStyledAttributes.recycle();
        }
        // 15 sets all four corner bits, so every corner stays rounded unless roundCorners changes.
        this.roundCorners = 15;
    }

    /**
     * The argument is treated as dip and converted to pixels, e.g. 8 at density 2 becomes 16 px;
     * the redraw happens only when that pixel value changes.
     */
    public void setBorderRadius(int i2) {
        this.roundCorners = 15;
        int applyDimension = (int) TypedValue.applyDimension(1, (float) i2, getResources().getDisplayMetrics());
        if (this.borderRadius != applyDimension) {
            this.borderRadius = applyDimension;
            invalidate();
        }
    }

    /**
     * Only affects type 0: when false, onMeasure keeps the measured size instead of forcing a
     * square.
     */
    public void setEnableMeasure(boolean z) {
        this.enableMeasure = z;
    }

    public void setBorderColor(int i2) {
        this.borderColor = i2;
    }

    /**
     * Values other than 0, 1 and 2 are stored as 0 (circle); relayout is requested because type 0
     * changes what onMeasure reports.
     */
    public void setType(int i2) {
        if (this.type != i2) {
            this.type = i2;
            if (!(this.type == 1 || this.type == 0 || this.type == 2)) {
                this.type = 0;
            }
            requestLayout();
        }
    }

    public void setBorderWidth(int i2) {
        this.borderWidth = i2;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Clearing the key forces drawableToBitmap to re-rasterize on the next draw, so animated
        // or changed drawables are not shown from an old bitmap.
        if (drawable == this.cachedDrawable) {
            this.cachedDrawable = null;
        }
        super.invalidateDrawable(drawable);
    }

    private boolean enableMeasure = true;
    // Bit mask of rounded corners (1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right); corners not set are drawn square.
    private int roundCorners;

    /**
     * Returns the drawable's own bitmap when reflection finds one; otherwise it draws the drawable
     * into an ARGB_8888 bitmap at its intrinsic size and caches it. Any Throwable is swallowed,
     * and the method then returns whatever cachedBitmap holds, which may be null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        try {
            Bitmap bitmap = reflectBitmap(drawable);
            if (bitmap != null) {
                return bitmap;
            }
            if (!drawable.equals(this.cachedDrawable)) {
                this.cachedDrawable = drawable;
                // The previous raster is recycled before being replaced, so callers must not keep
                // bitmaps returned by an earlier call.
                if (this.cachedBitmap != null) {
                    this.cachedBitmap.recycle();
                    this.cachedBitmap = null;
                }
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // Drawables without an intrinsic size report a negative value; clamping to 1 keeps
                // createBitmap from receiving a negative size, which would throw.
                if (intrinsicWidth < 0) {
                    intrinsicWidth = 1;
                }
                if (intrinsicHeight < 0) {
                    intrinsicHeight = 1;
                }
                this.cachedBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(this.cachedBitmap);
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                drawable.draw(canvas);
            }
        } catch (Throwable th) {
        }
        // A bitmap coming from reflectBitmap is never stored here, so on that path the cache stays
        // as it was.
        return this.cachedBitmap;
    }

    // Uses the drawable's own getBitmap() when it has one.
    private static Bitmap reflectBitmap(Drawable drawable) {
        try {
            // getDeclaredMethod looks only at the drawable's exact class, so a getBitmap declared
            // only in a superclass is not found and null is returned.
            Method declaredMethod = drawable.getClass().getDeclaredMethod("getBitmap", new Class[0]);
            declaredMethod.setAccessible(true);
            return (Bitmap) declaredMethod.invoke(drawable, new Object[0]);
        } catch (Throwable th) {
            return null;
        }
    }

    private Bitmap getDrawableBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        return drawableToBitmap(drawable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing cachedDrawable together with the bitmap makes the next draw after reattach
        // rasterize again instead of returning a recycled bitmap.
        if (this.cachedBitmap != null) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
            this.cachedDrawable = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float f2;
        Bitmap bitmap;
        if (getDrawable() == null) {
            return;
        }
        // When this is null, nothing new is set on the paints, and the shapes below draw with
        // whatever shader was set previously.
        bitmap = getDrawableBitmap();
        if (bitmap != null) {
            if (this.type == 0) {
                // Circle scale fits the bitmap's shorter side to the view width, e.g. view 200,
                // bitmap 400x300 gives 200/300 ≈ 0.667, so the bitmap becomes about 267x200 and
                // covers the circle.
                f2 = (1.0f * ((float) getWidth())) / ((float) Math.min(bitmap.getWidth(), bitmap.getHeight()));
            } else {
                // Scale large enough to cover both dimensions, e.g. view 300x200, bitmap 150x50
                // gives max(2, 4) = 4, i.e. 600x200; the overflow to the right is clipped because
                // no translation is applied.
                f2 = (this.type == 1 || this.type == 2) ? Math.max((1.0f * ((float) getWidth())) / ((float) bitmap.getWidth()), (1.0f * ((float) getHeight())) / ((float) bitmap.getHeight())) : 1.0f;
            }
            this.matrix.setScale(f2, f2);
            // Type 2 needs no shader: it draws the bitmap directly with the same matrix inside a
            // layer.
            if (this.type == 0 || this.type == 1) {
                this.bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                this.bitmapShader.setLocalMatrix(this.matrix);
                this.bitmapPaint.setShader(this.bitmapShader);
            }
        }
        if (this.type == 1) {
            if (this.rect == null) {
                this.rect = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            }
            canvas.drawRoundRect(this.rect, (float) this.borderRadius, (float) this.borderRadius, this.bitmapPaint);
            // Bits cleared in roundCorners become set here; for each such corner a radius-sized
            // square is painted over the rounded cut to make it square. With 15, i2 is 0 and
            // nothing is painted; with 10 (bits 2 and 8), i2 is 5, so top-left and bottom-left
            // become square.
            int i2 = this.roundCorners ^ 15;
            if ((i2 & 1) != 0) {
                canvas.drawRect(0.0f, 0.0f, (float) this.borderRadius, (float) this.borderRadius, this.bitmapPaint);
            }
            if ((i2 & 2) != 0) {
                canvas.drawRect(this.rect.right - ((float) this.borderRadius), 0.0f, this.rect.right, (float) this.borderRadius, this.bitmapPaint);
            }
            if ((i2 & 4) != 0) {
                canvas.drawRect(0.0f, this.rect.bottom - ((float) this.borderRadius), (float) this.borderRadius, this.rect.bottom, this.bitmapPaint);
            }
            if ((i2 & 8) != 0) {
                canvas.drawRect(this.rect.right - ((float) this.borderRadius), this.rect.bottom - ((float) this.borderRadius), this.rect.right, this.rect.bottom, this.bitmapPaint);
            }
        } else if (this.type == 2) {
            if (this.maskPaint == null) {
                this.maskPaint = new Paint();
            }
            this.maskPaint.reset();
            // An offscreen layer isolates the mask, so that SRC_IN below keeps only the bitmap
            // pixels where the mask drawable has alpha.
            int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.maskPaint, 31);
            if (this.maskDrawable != null) {
                this.maskDrawable.setBounds(0, 0, getWidth(), getHeight());
                this.maskDrawable.draw(canvas);
            }
            Bitmap drawableBitmap = getDrawableBitmap();
            if (drawableBitmap != null) {
                if (this.xfermode == null) {
                    // The xfermode is created once and reused; maskPaint.reset() above clears it,
                    // so it is set again before each bitmap draw.
                    this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
                }
                this.maskPaint.setXfermode(this.xfermode);
                canvas.drawBitmap(drawableBitmap, this.matrix, this.maskPaint);
            }
            // Restoring composites the masked layer back onto the view's canvas.
            canvas.restoreToCount(saveLayer);
        } else {
            int width = getWidth();
            float f3 = ((float) width) / 2.0f;
            // Centre and radius are taken from the width alone, so the layout relies on the square
            // size from onMeasure. The fill radius leaves room for the border, e.g. width 200 and
            // border 4 give a fill radius of 96.
            canvas.drawCircle(f3, f3, f3 - ((float) this.borderWidth), this.bitmapPaint);
            if (this.borderWidth > 0) {
                this.borderPaint.setStyle(Paint.Style.STROKE);
                this.borderPaint.setColor(this.borderColor);
                this.borderPaint.setStrokeWidth((float) this.borderWidth);
                // The stroke is centred on radius (width - border)/2, e.g. 98 for width 200 and
                // border 4, so the 4 px line spans 96 to 100 and meets the fill without
                // overlapping it.
                canvas.drawCircle(f3, f3, ((float) (width - this.borderWidth)) / 2.0f, this.borderPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int i2, int i3) {
        super.onMeasure(i2, i3);
        // Takes the smaller measured side, e.g. 300x200 becomes 200x200.
        if (this.type == 0 && this.enableMeasure) {
            int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(min, min);
        }
    }

    @Override
    protected void onSizeChanged(int i2, int i3, int i4, int i5) {
        super.onSizeChanged(i2, i3, i4, i5);
        // Recreated on every size change, because onDraw only builds the rectangle when it is
        // null.
        this.rect = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
    }
}
