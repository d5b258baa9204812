/*
 * Adds gaps between the cells of a three-column RecyclerView grid, so that columns come out nearly
 * equal in width and neighbouring cells sit spacing pixels apart. No gap is added at the outer
 * edges, above the first row, or below any row.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    /**
     * Updated as items are measured; offsets are derived from each item's position alone.
     */
    private boolean firstInRow = false;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
        // The column count is fixed at 3, and the column tests below assume it.
        this.spanCount = 3;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with a parent width of 1000 and spacing of 10: widthPerPic is (int)(980 / 3) =
        // 326, and adjustPicWidth is 1000 / 3 - 326 = 7, the width each cell gives up.
        int widthPerPic = ((int) (((parent.getWidth()) - (float) spacing * (spanCount - 1)) / spanCount));
        final int adjustPicWidth = parent.getWidth() / spanCount - widthPerPic;
        int nowPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (nowPosition < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        //首先先判断这个位置是列的第几个

        if (nowPosition % spanCount == 0) {
            outRect.left = 0;
            outRect.right = adjustPicWidth;
            firstInRow = true;
        } else if ((nowPosition + 1) % spanCount == 0) {
            firstInRow = false;
            outRect.right = 0;
            outRect.left = adjustPicWidth;
        } else {
            //中间列：按本项所在列决定左边距
            if (nowPosition % spanCount == 1) {
                firstInRow = false;
                outRect.left = spacing - adjustPicWidth;
                nowPosition += 2;
                if (nowPosition % spanCount == 0) {
                    outRect.right = spacing - adjustPicWidth;
                } else {
                    outRect.right = spacing / 2;
                }
            } else {
                firstInRow = false;
                nowPosition += 2;
                if (nowPosition % spanCount == 0) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing - adjustPicWidth;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }
            }
        }
        outRect.bottom = 0;
    }
}
