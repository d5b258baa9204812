/*
 * Lays out word chips from left to right, wrapping to a new line when a chip does not fit and
 * optionally centring each line. Data enters through setDataList, which clears the children and
 * sets dirty. The next onMeasure then builds one view per item with the subclass's createItemView,
 * adds only those that fit within maxLine rows and records how many were shown. Later measures
 * only re-measure the existing children, and onLayout positions them and writes each item's line
 * and column back into its data.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.wordsflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.CallSuper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWordsFlowLayout<ITEM extends WordsFlowItemView<DATA>, DATA extends WordsFlowItem> extends ViewGroup {
    // region xml定义
    private int verticalSpacing = 5;                // 纵向间距
    /**
     * Spacings are in pixels; the default of 5 is raw pixels, not dp.
     */
    private int horizontalSpacing = 5;              // 横向间距
    private int maxLine = 100;                      // 最大行数
    private boolean centered = false;               // 行是否居中

    /**
     * While true, the next onMeasure recreates all child views from dataList.
     */
    private boolean dirty = false;                  // subView是否变化（如删除或者新增）
    private List<DATA> dataList = new ArrayList<>();             // 数据列表
    /**
     * Number of leading dataList items that currently have views; set during the rebuild and
     * decremented by removeWordItem.
     */
    private int visibleCount = 0;

    protected ItemClickListener clickListener;

    public BaseWordsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public BaseWordsFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
    }

    /**
     * Adds up the widths of consecutive children from 'from' that fit on one line starting at
     * left, stopping at the first one that would overflow, and returns the x that centres that
     * width. Example: width 300 and two 80 px chips with spacing 5 give lineWidth 80+5+80+5-5 =
     * 165, so the result is 150 - 82 = 68.
     */
    private int computeLineOffset(int from, int to, int left, int right, int width) {
        int lineWidth = 0;
        boolean overBoundary = false;
        for (int i = from; i < to && !overBoundary; i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            // Uses the same overflow test as onLayout, so the line measured here matches the line
            // placed there.
            overBoundary = left + cw + right > width;

            if (!overBoundary) {
                left += cw + horizontalSpacing;
                lineWidth += cw + horizontalSpacing;
            }
        }
        // Removes the spacing counted after the last chip on the line.
        lineWidth -= horizontalSpacing;
        return width / 2 - lineWidth / 2;
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseWordsFlowLayout, defStyleAttr, 0);
        // Attributes are read by position in the styleable: 0 is centred, 1 is horizontal spacing,
        // 2 is vertical spacing and 3 is maxLine; a missing attribute keeps the field's default.
        horizontalSpacing = typedArray.getDimensionPixelSize(1, horizontalSpacing);
        verticalSpacing = typedArray.getDimensionPixelSize(2, verticalSpacing);
        maxLine = typedArray.getInteger(3, maxLine);
        centered = typedArray.getBoolean(0, false);
        typedArray.recycle();
        requestLayout();
    }

    public final void removeWordItem(WordsFlowItemView itemView) {

        // Unless the last child is being removed, the layout's height is fixed at its current
        // value so the view does not change height while the remaining chips reflow.
        if (getChildAt(getChildCount() - 1) != itemView) {
            getLayoutParams().height = getHeight();
        }

        // The data item and the count are removed along with the view, so a later rebuild does not
        // recreate the chip.
        dataList.remove(itemView.getData());
        visibleCount--;
        super.removeView(itemView);
    }

    /**
     * 创建view
     *
     * @param data 数据
     */
    protected abstract ITEM createItemView(DATA data);

    public List<DATA> getDataList() {
        return dataList;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();

        int left = paddingLeft;
        if (centered) {
            // When centred, the first line's start is computed from the first child onward.
            left = computeLineOffset(0, getChildCount(), paddingLeft, paddingRight, width);
        }

        final int count = getChildCount();
        int lineMaxHeight = 0;

        int row = 1;
        int col = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();

            // A chip wraps when its right edge plus the right padding would pass the width.
            boolean overBoundary = left + cw + paddingRight > width;
            if (overBoundary) {
                row++;
                // Rows and columns are 1-based; the first chip on a new line is column 1.
                col = 1;
            } else {
                col++;
            }

            // The maximum is taken before the wrap check, the same order onMeasure uses, so the
            // measured height agrees with these positions.
            lineMaxHeight = Math.max(ch, lineMaxHeight);

            if (overBoundary) {
                if (centered) {
                    // When centred, each new line is recomputed starting from the chip that
                    // wrapped.
                    left = computeLineOffset(i, count, paddingLeft, paddingRight, width);
                } else {
                    left = paddingLeft;
                }

                // paddingTop is reused here as the running top of the current line.
                paddingTop += lineMaxHeight + verticalSpacing;
                lineMaxHeight = ch;
            }

            child.layout(left, paddingTop, left + cw, paddingTop + ch);

            if (child instanceof WordsFlowItemView) {
                WordsFlowItemView itemView = (WordsFlowItemView) child;
                itemView.getData().line = row;
                itemView.getData().column = col;
            }

            left += cw + horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes entirely from the spec: the spec size for EXACTLY or AT_MOST, and 0 for
        // UNSPECIFIED.
        int parentWidth = resolveSize(0, widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        int left = paddingLeft;
        int top = paddingTop;
        int lineMaxHeight = 0;

        if (dirty) {
            // The flag is cleared first, so later measures re-measure the existing views instead
            // of building them again.
            dirty = false;
            int row = 1;
            for (int i = 0; i < dataList.size(); i++) {
                ITEM child = createItemView(dataList.get(i));

                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                boolean overflow = (left + cw + paddingRight) > parentWidth;

                row += overflow ? 1 : 0;
                // Stops at the first chip that would start row maxLine+1, and no views are made
                // for the rest. Example: with maxLine 2 and wraps at indexes 3 and 6, indexes 0 to
                // 5 are added and visibleCount is 6.
                if (row > maxLine){
                    break;
                }else {
                    this.visibleCount = i + 1;
                    addView(child);
                }

                lineMaxHeight = Math.max(ch, lineMaxHeight);
                if (overflow) {
                    top += lineMaxHeight + verticalSpacing;
                    left = paddingLeft;
                    lineMaxHeight = ch;
                }
                left += cw + horizontalSpacing;
            }
        } else {

            // When not dirty, the existing children are only re-measured to work out the height.
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int cw = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                boolean overflow = (left + cw + paddingRight) > parentWidth;

                lineMaxHeight = Math.max(childHeight, lineMaxHeight);

                if (overflow) {
                    top += lineMaxHeight + verticalSpacing;
                    left = paddingLeft;
                    lineMaxHeight = childHeight;
                }

                left += cw + horizontalSpacing;
            }
        }

        // The height is the top of the last line plus its tallest chip plus the bottom padding;
        // resolveSize then limits it to the height spec.
        top += lineMaxHeight + getPaddingBottom();
        int height = top;

        setMeasuredDimension(parentWidth, resolveSize(height, heightMeasureSpec));
    }

    @CallSuper
    @MainThread
    public void setDataList(List<DATA> dataList) {
        // removeAllViews also requests a new layout, which runs the dirty rebuild.
        removeAllViews();

        dirty = true;

        // A null or empty list returns here and leaves the previous dataList in place, although
        // dirty has already been set.
        if (dataList != null && !dataList.isEmpty()) {
            // The list is kept by reference, so removeWordItem also removes entries from the
            // caller's list.
            this.dataList = dataList;
        } else {
            return;
        }
    }

    /**
     * 设置最大行数
     *
     * @param max 行数
     */
    public void setMaxLine(int max) {
        maxLine = max;
        // Changing the row limit drops all views and forces a rebuild against the new maxLine.
        removeAllViews();
        dirty = true;
        requestLayout();
    }

    /**
     * Must be called before views are created, because subclasses pass clickListener on in
     * createItemView.
     */
    public void setOnClickItemListener(@NonNull ItemClickListener listener) {
        clickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(WordsFlowItemView itemView);

        void onItemLongClick(WordsFlowItemView itemView);
    }
}
