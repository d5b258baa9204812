/*
 * Gives every avatar in a TopAvatarsView a negative left offset except the one at adapter position
 * 0, so the horizontal row is drawn with each avatar overlapping its neighbour.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;

final class AvatarItemDecoration extends RecyclerView.ItemDecoration {
    final TopAvatarsView topAvatarsView;

    AvatarItemDecoration(TopAvatarsView view) {
        topAvatarsView = view;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view being removed,
        // and such a view also gets the negative offset.
        int itemPosition= parent.getChildAdapterPosition(view);
        // every avatar after the first overlaps its predecessor by 6dp
        float offsetDp = itemPosition == 0 ? 0 : -DensityUtil.dpToPx(6.0f);
        // Only the left inset is set, and the int cast truncates toward zero, so a fractional
        // pixel amount such as -15.75 becomes -15.
        outRect.set((int) offsetDp, 0, 0, 0);
    }
}
