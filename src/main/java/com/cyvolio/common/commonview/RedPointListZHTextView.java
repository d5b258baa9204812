package com.cyvolio.common.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** A ZHTextView that can draw a red dot before its first line (the text is indented to make room). */
public class RedPointListZHTextView extends ZHTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showHeadPoint;

    public RedPointListZHTextView(Context context) {
        super(context);
        paint.setColor(0xffff3b30);
    }

    public RedPointListZHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffff3b30);
    }

    public void setShowHeadPoint(boolean show) {
        if (show == showHeadPoint) {
            return;
        }
        showHeadPoint = show;
        setTextIndentPadding(show ? (int) (getResources().getDisplayMetrics().density * 10) : 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showHeadPoint) {
            float r = getResources().getDisplayMetrics().density * 3;
            float cy = getPaddingTop() + getLineHeight() / 2f;
            canvas.drawCircle(getPaddingLeft() + r, cy, r, paint);
        }
    }
}
