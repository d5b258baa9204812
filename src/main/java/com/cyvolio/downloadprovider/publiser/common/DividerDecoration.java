/*
 * Draws a thin horizontal line under each visible RecyclerView child. getItemOffsets reserves
 * dividerHeight pixels below every item, and onDraw paints a filled rectangle into that gap, inset
 * by a 16dp margin on both sides.
 */
package com.cyvolio.downloadprovider.publiser.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;

/**
 * 一个简单的RecyclerView item分割线
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    /**
     * Height in pixels of the strip, used both for the reserved bottom offset and for the drawn
     * rectangle, so the gap and the line stay the same size.
     */
    private int dividerHeight;
    private final int dividerMargin;

    public DividerDecoration() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E3E7EB"));
        //default divider height
        dividerHeight = 1;
        // Converted from dp to pixels once, when the decoration is built.
        dividerMargin = DensityUtil.dipToPx(16.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //get offset of item: leave room for the bottom divider
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Only attached children are visited, so dividers follow the items on screen. For example,
        // with a view from left 0 to right 1080 and a 48px margin at 3x density, the rectangle
        // spans x 48 to 1032, from the view's bottom to one pixel below it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            //get view
            View view = parent.getChildAt(i);
            new StringBuilder("view.getLeft ").append(view.getLeft()).append("  view.getRight  ").append(view.getRight());
            //draw divider
            c.drawRect(view.getLeft() + dividerMargin, view.getBottom(), view.getRight() - dividerMargin, view.getBottom() + dividerHeight, paint);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
