/*
 * Item decoration that pads every item on its right and bottom by spacing given in dp, converted
 * to pixels on each offset query; left and top stay 0.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;

public final class FollowSpaceDecoration extends RecyclerView.ItemDecoration {
    private int bottomSpace = 0;
    private int rightSpace = 0;

    public FollowSpaceDecoration() {
        this.rightSpace = 0;
        // The no-argument form gives 4 dp of bottom padding and no right padding.
        this.bottomSpace = 4;
    }

    public FollowSpaceDecoration(int rightSpace) {
        // This form leaves bottom at 0, so items get only right padding.
        this.rightSpace = rightSpace;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int right = DensityUtil.dip2px(this.rightSpace);
        int bottom = DensityUtil.dip2px(this.bottomSpace);
        outRect.set(0, 0, right, bottom);
    }
}
