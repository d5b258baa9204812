/*
 * Handles the result of removing a page from favorites; success passes the star listener's task
 * view to handleStarCanceled.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

final class StarCancelCallback implements WebsiteFavoriteManager.FavoriteCancelCallback {
    final StarClickListener listener;

    StarCancelCallback(StarClickListener starClickListener) {
        this.listener = starClickListener;
    }

    @Override
    public final void onSuccess() {
        DownloadTaskNameAndIconView_New.handleStarCanceled(this.listener.taskView);
    }

    /**
     * On failure the view is left as it was.
     */
    @Override
    public final void onFailure() {
    }
}
