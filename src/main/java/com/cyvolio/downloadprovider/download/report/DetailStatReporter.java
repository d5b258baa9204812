package com.cyvolio.downloadprovider.download.report;

import android.content.Context;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/**
 * Statistics of a detail page (the "android_download" group): the page reports the video it
 * shows, once per video, with its id, gcid and publisher.
 */
public final class DetailStatReporter {
    static final String EVENT_GROUP = "android_download";
    final Context context;
    final String page;
    private String reportedVideoId;

    public DetailStatReporter(Context context, String page) {
        this.context = context;
        this.page = page;
    }

    /** The page now shows this video: a "detail_show" event unless this video was reported last. */
    public void setVideoInfo(BaseVideoInfo videoInfo, VideoUserInfo userInfo) {
        if (videoInfo == null || videoInfo.getVideoId() == null || videoInfo.getVideoId().equals(reportedVideoId)) {
            return;
        }
        reportedVideoId = videoInfo.getVideoId();
        StatEvent event = StatEvent.build(EVENT_GROUP)
                .add("attribute1", "detail_show")
                .add("page", page)
                .add("movieid", videoInfo.getVideoId())
                .add("gcid", videoInfo.getGcid() == null ? "" : videoInfo.getGcid())
                .add("publisher_id", userInfo == null || userInfo.getUid() == null ? "" : userInfo.getUid());
        StatReporter.report(event);
    }
}
