/*
 * On completion of adding the task's page to favorites, passes the star listener's task view to
 * handleStarAdded.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

final class StarAddCallback implements WebsiteFavoriteManager.FavoriteAddCallback {
    final StarClickListener listener;

    StarAddCallback(StarClickListener starClickListener) {
        this.listener = starClickListener;
    }

    @Override
    public final void onComplete() {
        DownloadTaskNameAndIconView_New.handleStarAdded(this.listener.taskView);
    }
}
