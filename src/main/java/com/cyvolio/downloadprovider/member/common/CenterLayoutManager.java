/*
 * Makes a RecyclerView's smooth scroll stop with the target item centred in the visible area,
 * rather than just brought into view. smoothScrollToPosition builds a fresh CenterSmoothScroller
 * for each call. That scroller replaces the distance calculation and ignores snapPreference.
 */
package com.cyvolio.downloadprovider.member.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(final Context context) {
        super(context);
    }

    public CenterLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
        final CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    static final class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(final Context context) {
            super(context);
        }

        /**
         * Returns the box centre minus the view centre, with integer halves, as the offset to move
         * the item. For example, box 0..1000 and view 100..300 give 500 - 200 = 300.
         */
        @Override
        public final int calculateDtToFit(final int viewStart, final int viewEnd, final int boxStart, final int boxEnd, final int snapPreference) {
            // 始终居中
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
