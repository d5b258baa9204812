/*
 * Handles the refresh button. It requests another user list, then starts the loading animation,
 * delaying the start if the last load was under 300 ms ago, and reports a "change" click.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class RefreshClickListener implements View.OnClickListener {
    final UserRecommendViewHolder host;

    RefreshClickListener(UserRecommendViewHolder userRecommendViewHolder) {
        this.host = userRecommendViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.host.viewModel.loadUsers();
        this.host.updateLoadingState(true);
        // Position -1 with a null user marks a click that is not tied to any card.
        DownloadReporter.reportRecommendUserClick(-1, null, "change");
    }
}
