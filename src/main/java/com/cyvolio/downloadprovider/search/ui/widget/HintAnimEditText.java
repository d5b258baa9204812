/*
 * A text view that paints its own hint string after the normal text. The hint starts at the left
 * compound padding and is drawn at the first line's baseline plus the baseline field. Animation
 * listeners write baseline and hintOffset directly to slide the hint vertically. setHintString can
 * prepend a fixed prefix when searchPrefixEnabled is set.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class HintAnimEditText extends AppCompatTextView {
    /**
     * A vertical shift added to the first line's baseline when the hint is drawn; 0 draws the hint
     * on the line itself.
     */
    float baseline;
    float hintOffset;
    private String hintText = "";

    private Paint paint;

    private float hintWidth;
    public boolean searchPrefixEnabled;

    public HintAnimEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HintAnimEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        searchPrefixEnabled = false;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(90, 100, 115));
        // The paint takes the view's text size once here, so later text size changes do not reach
        // the hint.
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float hintGravityOffsetX = (float) getCompoundPaddingLeft();
        hintWidth = paint.measureText(hintText);
        // With CENTER alignment, x is the text's center, so adding half the width makes the hint
        // begin at the left padding. For example, padding 40 and width 100 give x 90, so the hint
        // spans 40 to 140.
        canvas.drawText(hintText, hintGravityOffsetX + (hintWidth / 2.0f), baseline + ((float) getLineBounds(0, null)), paint);
    }

    void setHintString(String hint) {
        // The prefix is applied when the hint is set, so changing the flag later does not alter a
        // stored hint. String.valueOf turns a null hint into "null".
        if (searchPrefixEnabled) {
            hintText = "大家都在搜：".concat(String.valueOf(hint));
        } else {
            hintText = hint;
        }
    }
}
