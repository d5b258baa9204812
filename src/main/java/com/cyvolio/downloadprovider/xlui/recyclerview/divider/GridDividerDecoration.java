package com.cyvolio.downloadprovider.xlui.recyclerview.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even gaps between the cells of a grid (8dp), none on the outer edges. */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridDividerDecoration(Context context) {
        this.space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spans = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        if (position < 0) {
            return;
        }
        int column = position % spans;
        outRect.left = column * space / spans;
        outRect.right = space - (column + 1) * space / spans;
        outRect.top = position >= spans ? space : 0;
    }
}
