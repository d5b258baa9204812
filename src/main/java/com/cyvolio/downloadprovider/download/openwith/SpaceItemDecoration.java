/*
 * Adds a fixed left gap before every RecyclerView child except the first, giving even spacing
 * between the items of a horizontal list with no leading gap.
 */
package com.cyvolio.downloadprovider.download.openwith;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int i) {
        this.space = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (recyclerView.getChildLayoutPosition(view) != 0) {
            rect.left = this.space;
        }
    }
}
