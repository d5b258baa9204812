/*
 * Item decoration for the grid that sets left and bottom offsets to zero and adds a 5dp bottom
 * space to three positions chosen from GridItem.createTime.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The RecyclerView must use a GridLayoutManager; any other layout manager makes this cast
        // throw.
        int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        rect.left = 0;
        rect.bottom = 0;
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        if (childLayoutPosition % spanCount == 0) {
            rect.left = 0;
        }
        // GridItem.createTime is read as the count that picks which three positions get the bottom
        // space.
        int count = GridItem.createTime;
        int bottomSpace = DensityUtil.dip2px(5.0f);
        // Items of the row around the given count get a bottom space
        int remainder = count % 3;
        if (remainder == 0) {
            if (childLayoutPosition == count - 3 || childLayoutPosition == count - 2 || childLayoutPosition == count - 1) {
                rect.bottom = bottomSpace;
                return;
            }
        } else if (remainder == 1) {
            if (childLayoutPosition == count - 1 || childLayoutPosition == count || childLayoutPosition == count + 1) {
                rect.bottom = bottomSpace;
                return;
            }
        } else if (remainder == 2 && (childLayoutPosition == count - 2 || childLayoutPosition == count - 1 || childLayoutPosition == count)) {
            rect.bottom = bottomSpace;
        }
    }
}
