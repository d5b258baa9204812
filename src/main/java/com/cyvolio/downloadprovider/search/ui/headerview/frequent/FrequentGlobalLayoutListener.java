/*
 * Runs after each layout of the frequent-words flow to report item exposure and to decide whether
 * the fold icon shows. It reads and then sets the flow layout's exposureReported flag.
 * UpdateFlowRunnable and setMaxLine reset that flag to false, so exposure is reported once per new
 * data set or line limit.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.frequent;

import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;

import java.util.List;

final class FrequentGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchFrequentView frequentView;

    FrequentGlobalLayoutListener(SearchFrequentView frequentView) {
        this.frequentView = frequentView;
    }

    @Override
    public final void onGlobalLayout() {
        SearchFrequentFlowLayout layout = this.frequentView.flowLayout;
        boolean folded = this.frequentView.folded;
        if (!layout.exposureReported) {
            layout.exposureReported = true;
            // Report the visible items in pages of 8
            List<FrequentFlowItem> showItems = layout.getDataList().subList(0, layout.getVisibleCount());
            // pageCount is a ceiling division: 19 visible items give 19/8 = 2, plus 1 for the
            // remainder of 3, so 3 reports are sent.
            int pageCount = showItems.size() / 8;
            if (showItems.size() % 8 != 0) {
                pageCount++;
            }
            for (int i = 0; i < pageCount; i++) {
                int end;
                int start = i * 8;
                int i2 = (i + 1) * 8;
                // The last page is cut at the list size; for 19 items the pages are 0-8, 8-16 and
                // 16-19.
                if (showItems.size() > i2) {
                    end = i2;
                } else {
                    end = showItems.size();
                }
                // The label is "default" while folded and "more" when unfolded.
                SearchReporter.reportFrequentExposure(SearchOperateActivity.searchFrom, folded ? "default" : "more", showItems.subList(start, end));
            }
        }
        // While folded, the icon shows only if the line limit hides some items.
        if (this.frequentView.folded) {
            if (this.frequentView.flowLayout.getVisibleCount() < this.frequentView.flowLayout.getDataList().size()) {
                this.frequentView.foldIcon.setVisibility(View.VISIBLE);
                return;
            } else {
                this.frequentView.foldIcon.setVisibility(View.GONE);
                return;
            }
        }
        // When unfolded, the icon shows if the last visible item has a line value above 3, the
        // folded line limit set by toggleFold.
        if (((FrequentFlowItem) this.frequentView.flowLayout.getDataList().get(this.frequentView.flowLayout.getVisibleCount() - 1)).line > 3) {
            this.frequentView.foldIcon.setVisibility(View.VISIBLE);
        } else {
            this.frequentView.foldIcon.setVisibility(View.GONE);
        }
    }
}
