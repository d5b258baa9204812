package com.cyvolio.downloadprovider.xlui.recyclerview.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable below each item (horizontal dividers), except where the visibility provider hides it
 * and, unless showLastDivider, below the last item.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected final Drawable drawable;
    protected final VisibilityProvider visibilityProvider;
    protected final boolean showLastDivider;

    protected FlexibleDividerDecoration(Drawable drawable, VisibilityProvider visibilityProvider, boolean showLastDivider) {
        this.drawable = drawable != null ? drawable : new ColorDrawable(0xffe5e5e5);
        this.visibilityProvider = visibilityProvider;
        this.showLastDivider = showLastDivider;
    }

    protected int dividerSize() {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : 1;
    }

    protected boolean hidden(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return true;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!showLastDivider && adapter != null && position == adapter.getItemCount() - 1) {
            return true;
        }
        return visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, hidden(position, parent) ? 0 : dividerSize());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hidden(position, parent)) {
                continue;
            }
            int top = child.getBottom() + (int) child.getTranslationY();
            drawable.setBounds(left, top, right, top + dividerSize());
            drawable.draw(c);
        }
    }
}
