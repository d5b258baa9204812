/*
 * Holds a flow layout's settings read from the XlpsFlowLayout styleable attributes, using defaults
 * for attributes that are absent. The setters normalize values, so orientation and reverse are
 * only 0 or 1, line spacing is never negative, and gravity always has both a horizontal and a
 * vertical part.
 */
package com.cyvolio.downloadprovider.vod.recordpublish.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.lite.R;

class LayoutConfiguration {
    int gravity;
    int horizontalSpacing;
    float lineSpacing;
    int maxLines;
    int orientation;
    int reverse;
    boolean singleLine;
    int verticalSpacing;

    public LayoutConfiguration(Context context, AttributeSet attrs) {
        this.orientation = 0;
        this.singleLine = false;
        this.lineSpacing = 0.0f;
        // The attribute reads below overwrite these defaults; 51 equals 48 | 3, the value
        // setGravity produces for gravity 0.
        this.gravity = 51;
        this.reverse = 0;
        this.maxLines = -1;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XlpsFlowLayout);
        // The TypedArray is recycled in finally so it is released even if a read throws.
        try {
            setOrientation(a.getInteger(4, 0));
            this.singleLine = a.getBoolean(1, false);
            setLineSpacing(a.getFloat(7, 0.0f));
            setGravity(a.getInteger(0, 0));
            setReverse(a.getInteger(2, 0));
            this.maxLines = a.getInteger(3, -1);
            this.horizontalSpacing = a.getDimensionPixelSize(5, 0);
            this.verticalSpacing = a.getDimensionPixelSize(6, 0);
        } finally {
            a.recycle();
        }
    }

    public final void setOrientation(int orientation) {
        if (orientation == 1) {
            this.orientation = orientation;
        } else {
            this.orientation = 0;
        }
    }

    public final void setLineSpacing(float lineSpacing) {
        this.lineSpacing = Math.max(0.0f, lineSpacing);
    }

    public final void setGravity(int gravity) {
        // Default to LEFT when no horizontal gravity and TOP when no vertical gravity is set
        int gravity2 = (gravity & 7) == 0 ? gravity | 3 : gravity;
        // For example, 0 becomes 3 and then 51, while 80 keeps its vertical bits and gains only 3,
        // giving 83.
        this.gravity = (gravity2 & 112) == 0 ? gravity2 | 48 : gravity2;
    }

    public final void setReverse(int reverse) {
        if (reverse == 1) {
            this.reverse = reverse;
        } else {
            this.reverse = 0;
        }
    }
}
