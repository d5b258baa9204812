/*
 * Adds 4 dp of horizontal spacing on each side of every meal card and no vertical spacing.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;

public final class PayMealItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Until a layout manager is attached the offsets stay at the values the superclass call
        // produced.
        if (recyclerView.getLayoutManager() != null) {
            rect.top = 0;
            rect.bottom = 0;
            rect.left = DensityUtil.dp2px(4.0f);
            rect.right = DensityUtil.dp2px(4.0f);
        }
    }
}
