package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.CinecismMediaInfoHolder;

/**
 * The film card under a feed short video was tapped (the holder opens the film's page): the tap
 * is reported as a "film_card" click of the card.
 */
final class MediaInfoClickListener implements CinecismMediaInfoHolder.MediaInfoCallback {
    final CinecismShortVideoView videoView;

    MediaInfoClickListener(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onMediaClick() {
        if (this.videoView.feedItem != null) {
            CinecismShortVideoView.reportClick(this.videoView, "film_card");
        }
    }
}
