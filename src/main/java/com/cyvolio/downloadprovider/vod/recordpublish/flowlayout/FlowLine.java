/*
 * Accumulates one line of a flow layout: each added view advances the line's running main-axis
 * position and raises the largest cross extent and top margin seen so far.
 */
package com.cyvolio.downloadprovider.vod.recordpublish.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class FlowLine {
    int gap;
    final int index;
    final LayoutConfiguration mConfig;
    int mainSize;
    int maxCrossExtent;
    int maxTopMargin;
    final List<View> views;
    int childStart;
    int cursor2;

    public FlowLine(int index, LayoutConfiguration configuration) {
        this.views = new ArrayList<>();
        this.mainSize = 0;
        this.gap = 0;
        this.index = index;
        this.mConfig = configuration;
    }

    public final void extendMainSize(int gap) {
        this.mainSize += gap;
    }

    public final void addView(int index, View view) {
        FlowLayout.LayoutParams params = (FlowLayout.LayoutParams) view.getLayoutParams();
        this.views.add(index, view);
        // Each child starts spacingBefore past the previous cursor2, and cursor2 then moves to the
        // child's end; for example, cursor2 10, spacingBefore 4 and mainLength 20 give childStart
        // 14 and cursor2 34.
        this.childStart = this.cursor2 + params.spacingBefore;
        this.cursor2 = this.childStart + params.mainLength;
        this.maxCrossExtent = Math.max(this.maxCrossExtent, params.crossSpacing + params.crossLength);
        this.maxTopMargin = Math.max(this.maxTopMargin, params.crossSpacing);
    }
}
