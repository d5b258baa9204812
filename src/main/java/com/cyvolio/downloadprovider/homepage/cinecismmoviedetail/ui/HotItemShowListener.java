/*
 * Reports exposure of recommended films in the horizontal list. It uses the view model's shared
 * exposureRecorder, so a resId is reported at most once while that recorder holds it. Null items
 * are ignored.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStatReporter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStringLists;
import com.cyvolio.downloadprovider.homepage.newcinecism.PositionedCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;

final class HotItemShowListener implements PositionedCallback {
    final RecommendViewHolder holder;

    HotItemShowListener(RecommendViewHolder recommendViewHolder) {
        this.holder = recommendViewHolder;
    }

    @Override // com.cyvolio.downloadprovider.homepage.newcinecism.PositionedCallback
    public final void onItemClick(Object obj, int i) {
        CinecismHotInfo cinecismHotInfo = (CinecismHotInfo) obj;
        if (cinecismHotInfo != null) {
            // The recorder belongs to the view model, not to this holder, so its dedup state
            // outlives a rebind of this row.
            CinecismStringLists exposureRecorder = this.holder.viewModel.exposureRecorder;
            String from = this.holder.pageFrom;
            String resId = cinecismHotInfo.resId;
            // each film's exposure is reported only once
            if (!exposureRecorder.items.contains(resId)) {
                exposureRecorder.items.add(resId);
                // The position i is passed unchanged into the exposure report.
                CinecismStatReporter.reportRecommendFilmExpo(from, resId, i);
            }
        }
    }
}
