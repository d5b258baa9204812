/*
 * Adds fixed gaps after each item in a RecyclerView grid. Every item gets a right and bottom
 * offset and no left or top offset.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Both spacings are converted from 5dp; where 1dp is 3px, each is 15px.
     */
    private static final int bottomSpacing = DensityUtil.dp2px(5.0f);
    private int columnCount = 3;
    private int rightSpacing = DensityUtil.dp2px(5.0f);

    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position;
        super.getItemOffsets(rect, view, parent, state);
        position = parent.getChildAdapterPosition(view);
        int column = position % this.columnCount;
        StringBuilder stringBuilder = new StringBuilder("position  ");
        stringBuilder.append(position);
        stringBuilder.append("  column  ");
        stringBuilder.append(column);
        // Left and top stay 0, so items sit flush on their left and top, and gaps appear only to
        // the right of and below each one.
        rect.set(0, 0, this.rightSpacing, bottomSpacing);
    }

    /**
     * Draws nothing beyond the default, so the gaps stay empty.
     */
    public final void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }
}
