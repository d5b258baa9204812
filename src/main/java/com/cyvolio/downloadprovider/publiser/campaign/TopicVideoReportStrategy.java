package com.cyvolio.downloadprovider.publiser.campaign;

import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicReportHelper;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.ui.VideoReportStrategy;

/**
 * Reports of a video row in a topic feed, tagged with the topic, the page it came from and the
 * source name.
 */
final class TopicVideoReportStrategy extends VideoReportStrategy {
    private final int sourceType;
    private final String from;
    private final String sourceName;

    TopicVideoReportStrategy(int sourceType, String from, String sourceName) {
        this.sourceType = sourceType;
        this.from = from;
        this.sourceName = sourceName;
    }

    @Override
    public void reportClick(BaseVideoInfo videoInfo, int position) {
        TopicReportHelper.reportItemClick(target != null ? target : videoInfo.getVideoId(), "detail", sourceName);
        TopicReportHelper.reportActionClick(sourceType, videoInfo.getVideoId(), videoInfo.getPublisherId(), from,
                String.valueOf(position), "video", sourceName);
    }

    @Override
    public void reportPlay(BaseVideoInfo videoInfo, int position) {
        TopicReportHelper.reportItemClick(target != null ? target : videoInfo.getVideoId(), "play", sourceName);
    }
}
