/*
 * Task that updateLoadingState posts with a delay; when it runs, it starts the loading animation.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

final class RefreshRunnable implements Runnable {
    final UserRecommendViewHolder host;

    RefreshRunnable(UserRecommendViewHolder userRecommendViewHolder) {
        this.host = userRecommendViewHolder;
    }

    @Override
    public final void run() {
        this.host.loadingView.start();
    }
}
