/*
 * Feed video view used inside topic lists. It reports itself as embedded, and after opening a
 * video's detail page through the base class it clears the reportPending flag on the owning
 * TopicVideoAdapter.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;

import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.ui.FeedVideoItemView;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovider.publiser.campaign.topic.VideoFeedItem;
import com.cyvolio.downloadprovider.player.core.VideoPlayerManager;

final class TopicVideoItemView extends FeedVideoItemView<VideoFeedItem> {

    /**
     * The adapter passed in by TopicVideoHolder; only its reportPending field is touched here.
     */
    final TopicVideoAdapter listener;

    TopicVideoItemView(Context context, VideoPlayerManager playerManager, TopicVideoAdapter adapter) {
        super(context, playerManager);
        this.listener = adapter;
    }

    @Override
    public final boolean isEmbedded() {
        return true;
    }

    @Override
    public final void openDetail(BaseVideoInfo baseVideoInfo, VideoUserInfo videoUserInfo, boolean z,
                        ShortMovieDetailActivity.From from, boolean isPlaying) {
        super.openDetail(baseVideoInfo, videoUserInfo, z, from, isPlaying);
        // Runs only after super.openDetail returns, so an exception thrown there leaves the flag
        // set.
        listener.reportPending = false;
    }
}
