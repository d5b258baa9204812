/*
 * Reserves a gap below every visible row of a RecyclerView except the TopRowViewHolder row and the
 * load-more footer. Unlike a list of allowed types, any holder type qualifies unless it is
 * excluded here.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.xlui.recyclerview.LoadingMoreFooterView;

public final class TopRowDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = null;

    /**
     * The top-row check runs first, so that row never gets the gap even when visible; other rows
     * need visibility 0 (VISIBLE) and must not be the footer.
     */
    private boolean isDraw(RecyclerView recyclerView, View child) {
        if (recyclerView.getChildViewHolder(child) instanceof TopRowViewHolder) {
            return false;
        }
        if (child.getVisibility() == 0 && !(child instanceof LoadingMoreFooterView)) {
            return true;
        }
        return false;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (isDraw(parent, view)) {
            // Only the bottom inset is set, to DensityUtil.dip2px(4.0f); left, top and right stay
            // 0.
            outRect.set(0, 0, 0, DensityUtil.dip2px(4.0f));
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    public TopRowDividerDecoration() {
        this.dividerPaint = new Paint(1);
        this.dividerPaint.setColor(AppContext.get().getResources().getColor(R.color.search_line_color));
    }
}
