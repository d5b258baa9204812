/*
 * Refresh callback that, once a refresh is reported, tells the activity's player controller to
 * resume playback, passing the three boolean flags through as given.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessCallback;

final class ChoicenessRefreshListener implements ChoicenessCallback {
    final ShortMovieDetailActivity activity;

    ChoicenessRefreshListener(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefreshed() {
        this.activity.playerController.resumePlay(true, false, true);
    }
}
