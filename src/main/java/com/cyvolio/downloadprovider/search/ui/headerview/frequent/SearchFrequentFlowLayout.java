/*
 * Flow layout for frequent-search entries that creates FrequentFlowItemView children, spreads edit
 * mode to them and animates removals. FrequentGlobalLayoutListener reads its exposureReported
 * flag. The flag starts true, so nothing is reported until data or a line limit is set.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.frequent;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;

public class SearchFrequentFlowLayout extends BaseWordsFlowLayout {
    boolean editMode = false;
    boolean exposureReported = true;

    public SearchFrequentFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFrequentFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutTransition transition = new LayoutTransition();
        setLayoutTransition(transition);
        // Added views appear without animation, and only removals animate, over 100 ms.
        transition.setAnimator(LayoutTransition.APPEARING, null);
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
        transition.setDuration(LayoutTransition.DISAPPEARING, 100L);
        // Parent views are not animated, and the listener releases the height pinned during
        // delete-all once the change finishes.
        transition.setAnimateParentHierarchy(false);
        transition.addTransitionListener(new LayoutTransitionListener(this));
    }

    @Override
    public final WordsFlowItemView createItemView(WordsFlowItem item) {
        FrequentFlowItem data = (FrequentFlowItem) item;
        FrequentFlowItemView itemView = new FrequentFlowItemView(getContext(), data);
        itemView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        // New children take the current edit mode and the shared listener, so views added while
        // editing match the existing ones.
        itemView.setEditMode(editMode);
        itemView.setOnClickWordsFlowItemListener(clickListener);
        return itemView;
    }

    public int getEditableViewCount() {
        int count = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child must be a FrequentFlowItemView with FrequentFlowItem data, or these
            // casts fail.
            FrequentFlowItem data = (FrequentFlowItem) ((FrequentFlowItemView) getChildAt(i)).getData();
            if (data.editable) {
                count++;
            }
        }
        return count;
    }

    public void setEditMode(boolean editMode) {
        // Children are updated only when the mode actually changes; setting the same mode again
        // does nothing.
        if (editMode != this.editMode) {
            this.editMode = editMode;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                ((FrequentFlowItemView) getChildAt(i)).setEditMode(editMode);
            }
        }
    }

    @Override
    public void setMaxLine(int maxLine) {
        super.setMaxLine(maxLine);
        // A new line limit changes which items are visible, so exposure is reported again on the
        // next layout.
        this.exposureReported = false;
    }
}
