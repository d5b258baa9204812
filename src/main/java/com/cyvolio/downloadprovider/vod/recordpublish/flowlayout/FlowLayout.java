package com.cyvolio.downloadprovider.vod.recordpublish.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit, with the
 * configured spacing between children and lines and an optional line limit (children past the
 * last allowed line are not shown).
 */
public class FlowLayout extends ViewGroup {
    private final LayoutConfiguration config;
    private final List<FlowLine> lines = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new LayoutConfiguration(context, attrs);
    }

    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        config.horizontalSpacing = horizontalSpacing;
        config.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        lines.clear();
        FlowLine line = null;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mainLength = child.getMeasuredWidth();
            lp.crossLength = child.getMeasuredHeight();
            lp.crossSpacing = 0;
            if (line == null || (!line.views.isEmpty() && line.cursor2 + config.horizontalSpacing + lp.mainLength > available)) {
                if (config.maxLines > 0 && lines.size() >= config.maxLines) {
                    lp.line = -1;
                    continue;
                }
                line = new FlowLine(lines.size(), config);
                lines.add(line);
            }
            lp.spacingBefore = line.views.isEmpty() ? 0 : config.horizontalSpacing;
            line.addView(line.views.size(), child);
            lp.start = line.childStart;
            lp.line = line.index;
            widest = Math.max(widest, line.cursor2);
        }
        int height = 0;
        for (int i = 0; i < lines.size(); i++) {
            height += lines.get(i).maxCrossExtent + (i > 0 ? config.verticalSpacing : 0);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (FlowLine line : lines) {
            for (View child : line.views) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + lp.start;
                child.layout(left, top, left + lp.mainLength, top + lp.crossLength);
            }
            top += line.maxCrossExtent + config.verticalSpacing;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).line < 0) {
                child.layout(0, 0, 0, 0);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /** Where a child sits: its line, its start on the line and the space before it. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        int spacingBefore;
        int mainLength;
        int crossSpacing;
        int crossLength;
        int start;
        int line;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
