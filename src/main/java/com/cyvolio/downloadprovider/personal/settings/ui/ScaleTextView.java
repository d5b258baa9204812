package com.cyvolio.downloadprovider.personal.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text size follows a scale set on it, from the size it was made with.
 */
public class ScaleTextView extends TextView {
    public static final String TAG = "ScaleTextView";
    private final float baseTextSize;
    private float scale = 1f;

    public ScaleTextView(Context context) {
        this(context, null);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseTextSize = getTextSize();
    }

    public void setScale(float scale) {
        this.scale = scale;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * scale);
    }

    public float getScale() {
        return scale;
    }
}
