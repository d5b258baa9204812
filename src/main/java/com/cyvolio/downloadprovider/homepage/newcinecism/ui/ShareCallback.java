package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.recommend.report.CinecismShareReporter;
import com.cyvolio.downloadprovider.model.TextHolder;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of sharing a short-video card: a share that went through is counted on the server and
 * announced (so other lists raise their share count); "report" opens the report page.
 */
final class ShareCallback implements ShareListener {
    final CinecismShortVideoView videoView;

    ShareCallback(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onShareComplete(int result, ShareOperationType type, ShareInfo shareInfo) {
        if (this.videoView.feedItem == null) {
            return;
        }
        BaseVideoInfo video = this.videoView.feedItem.videoInfo;
        CinecismReport.reportFieldShare(video.getGcid(), video.getTitle(), "", type.getReportShareTo(), "short_video");
        if (result == 0) {
            new CinecismShareReporter().reportShare(video.getVideoId(), 1, video.getGcid());
            EventBus.getDefault().post(new TextHolder(video.getVideoId()));
        }
    }

    @Override
    public final void onShareItemClick(ShareOperationType type, ShareInfo shareInfo) {
        if (type == ShareOperationType.REPORT) {
            CinecismShortVideoView.reportVideo(this.videoView);
        } else if (type == ShareOperationType.COPY_URL) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_title", "复制成功");
            bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(shareInfo));
            bundle.putString("bundle_key_description", "粘贴到");
            bundle.putString("bundle_key_from", shareInfo.from);
            ShareBundleHandler.handle(bundle);
        }
    }
}
