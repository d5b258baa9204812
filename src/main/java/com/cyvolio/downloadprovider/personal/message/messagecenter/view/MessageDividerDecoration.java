/*
 * Reserves a gap below each visible row whose view holder is one of seven listed message types,
 * such as comment, follow, visit and system-message rows. getItemOffsets decides per child whether
 * to add bottom space, and onDraw defers to the default. The constructor prepares a paint from a
 * shared color resource.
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
import com.cyvolio.downloadprovider.personal.message.viewholder.BindData;
import com.cyvolio.downloadprovider.personal.message.viewholder.CommentContentViewHolder;
import com.cyvolio.downloadprovider.personal.message.viewholder.DiscussViewHolder;
import com.cyvolio.downloadprovider.personal.message.viewholder.FollowViewHolder;
import com.cyvolio.downloadprovider.personal.message.viewholder.SystemMessageViewHolder;
import com.cyvolio.downloadprovider.personal.message.viewholder.ZanViewHolder;
import com.cyvolio.downloadprovider.publiser.visitors.view.VisitViewHolder;
import com.cyvolio.downloadprovider.xlui.recyclerview.LoadingMoreFooterView;

public final class MessageDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = null;

    /**
     * True only when the child's holder is an instance of one of the seven listed types,
     * subclasses included; rows of any other holder type get no gap.
     */
    private boolean isDraw(RecyclerView recyclerView, View child) {
        if ((recyclerView.getChildViewHolder(child) instanceof CommentContentViewHolder) || (recyclerView.getChildViewHolder(child) instanceof DiscussViewHolder) || (recyclerView.getChildViewHolder(child) instanceof ZanViewHolder) || (recyclerView.getChildViewHolder(child) instanceof FollowViewHolder) || (recyclerView.getChildViewHolder(child) instanceof VisitViewHolder) || (recyclerView.getChildViewHolder(child) instanceof BindData) || (recyclerView.getChildViewHolder(child) instanceof SystemMessageViewHolder)) {
            return true;
        }
        return false;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Also needs visibility 0 (VISIBLE) and excludes the load-more footer view, so hidden rows
        // and the footer get no gap even when their holder type matches.
        if (isDraw(parent, view) && view.getVisibility() == 0 && !(view instanceof LoadingMoreFooterView)) {
            // Only the bottom inset is set, to DensityUtil.dip2px(4.0f); left, top and right stay
            // 0, so rows are spaced only beneath.
            outRect.set(0, 0, 0, DensityUtil.dip2px(4.0f));
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    public MessageDividerDecoration() {
        // Paint flag 1 is ANTI_ALIAS_FLAG; the color comes from application-wide resources, so no
        // view context is needed.
        this.dividerPaint = new Paint(1);
        this.dividerPaint.setColor(AppContext.get().getResources().getColor(R.color.search_line_color));
    }
}
