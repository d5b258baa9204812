/*
 * FrameLayout that sets its own height from its width and a width-to-height ratio, so the content
 * area keeps a fixed aspect ratio whatever height the parent offers. The ratio comes from the
 * XRectangleFrameLayout styleable or from setRatio and defaults to 1.
 */
package com.cyvolio.downloadprovider.xlui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.lite.R;

public class XRectangleFrameLayout extends FrameLayout {

    private final float defaultRatio = 1.0F;
    private float ratio = 1.0F;

    public XRectangleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRectangleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XRectangleFrameLayout);
        ratio = a.getFloat(0, defaultRatio);
        // Negative ratios fall back to 1. Zero is accepted, and then a positive width divided by
        // it casts to Integer.MAX_VALUE.
        if(ratio < 0){
            ratio = defaultRatio;
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        desiredWidth -= (getPaddingLeft() + getPaddingRight());
        // The incoming height is read but then replaced, so the parent's height constraint has no
        // effect.
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        desiredHeight -= (getPaddingTop() + getPaddingBottom());
        // Height comes only from the content width: 1000px with 40px horizontal padding and ratio
        // 1.5 gives 960 / 1.5 = 640, before vertical padding is added back.
        desiredHeight = (int) (desiredWidth / ratio);

        desiredWidth += (getPaddingLeft() + getPaddingRight());
        desiredHeight += (getPaddingTop() + getPaddingBottom());

        // Both specs become EXACTLY, so children are measured against the computed size whatever
        // mode the parent used.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Unlike the constructor, this has no negative check and no requestLayout; the value is used
     * on the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
