/*
 * Toggles the favorite state of the task's URL when the star is clicked. It first re-reads the
 * current state, then adds or cancels the favorite. StarAddCallback or StarCancelCallback updates
 * the view once the manager reports back.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

final class StarClickListener implements View.OnClickListener {
    final DownloadTaskNameAndIconView_New taskView;

    StarClickListener(DownloadTaskNameAndIconView_New downloadTaskNameAndIconView_New) {
        this.taskView = downloadTaskNameAndIconView_New;
    }

    @Override
    public final void onClick(View view) {
        // starred is read from the manager on each click, so the branch follows the manager's
        // current record rather than an earlier value.
        this.taskView.starred = WebsiteFavoriteManager.getInstance().isFavorite(this.taskView.url);
        if (!this.taskView.starred) {
            WebsiteFavoriteManager.getInstance().addFavorite(this.taskView.url, "dl_center_detail", "click_star", new StarAddCallback(this));
            return;
        }
        // Cancelling uses taskInfo.mWebsiteName, so taskInfo must be bound before the click.
        WebsiteFavoriteManager.getInstance().cancelFavorite(this.taskView.url, this.taskView.taskInfo.mWebsiteName, "", "dl_center_detail", new StarCancelCallback(this));
    }
}
