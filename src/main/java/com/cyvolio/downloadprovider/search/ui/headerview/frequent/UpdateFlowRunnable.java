/*
 * Applies a loaded entry list to the flow on the main thread and ends the load.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.frequent;

import java.util.List;

final class UpdateFlowRunnable implements Runnable {
    final SearchFrequentView frequentView;
    final List items;
    final List sourceItems;

    UpdateFlowRunnable(SearchFrequentView frequentView, List items, List sourceItems) {
        this.frequentView = frequentView;
        this.items = items;
        this.sourceItems = sourceItems;
    }

    @Override
    public final void run() {
        SearchFrequentFlowLayout layout = this.frequentView.flowLayout;
        // Reset before setting the data, so the next layout reports exposure for the new items.
        layout.exposureReported = false;
        layout.setDataList(this.items);
        // Leaves edit mode and shows the trash icon only if at least one editable entry was
        // loaded.
        this.frequentView.setEditState(false, !this.sourceItems.isEmpty());
        this.frequentView.loading = false;
    }
}
