/*
 * View holder for a video entry in a topic feed, wrapping a TopicVideoItemView. On each bind it
 * passes the item's video and user info into the view, together with a new
 * TopicVideoReportStrategy built from the holder's source type, id and name. The bound
 * VideoFeedItem is then stored as the target of the view's report strategy so that later reports
 * can refer to it.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;

import com.cyvolio.downloadprovider.publiser.campaign.topic.VideoFeedItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicReportHelper;
import com.cyvolio.downloadprovider.player.core.VideoPlayerManager;
import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseViewHolder;
import com.cyvolio.downloadprovider.shortvideo.ui.FeedVideoItemView;

public final class TopicVideoHolder extends RecyclerBaseViewHolder {

    /**
     * These values are fixed at construction and reused by every bind; sourceId is turned into a
     * from string through TopicReportHelper.toFromString.
     */
    private int sourceType;
    private int sourceId;
    private String sourceName;

    public TopicVideoHolder(Context context, int sourceType, int sourceId, String sourceName,
                            VideoPlayerManager playerManager, TopicVideoAdapter adapter) {
        super(new TopicVideoItemView(context, playerManager, adapter));
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }

    @Override
    public final void bind(Object data) {
        VideoFeedItem feedItem = (VideoFeedItem) data;
        FeedVideoItemView videoItemView = (FeedVideoItemView) itemView;
        TopicVideoReportStrategy reportStrategy =
                new TopicVideoReportStrategy(sourceType, TopicReportHelper.toFromString(sourceId), sourceName);
        videoItemView.bindData(getAdapterPosition(), feedItem.videoInfo,
                feedItem.userInfo, reportStrategy);
        videoItemView.getReportStrategy().target = feedItem;
    }
}
