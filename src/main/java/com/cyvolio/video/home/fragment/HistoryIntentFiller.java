/*
 * Fills a player launch Intent from the fragment's latestHistory record. The record, converted to
 * a VideoInfo, goes under "video_ino", its category under "play_type", and the page source under
 * "page_from". changeToVideoInfo copies the history fields into a new VideoInfo and returns null
 * for a null record.
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;

import com.cyvolio.video.common.modle.VideoInfo;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;

final class HistoryIntentFiller implements HomeFragment.IntentConfigurer {
    final HomeFragment fragment;

    HistoryIntentFiller(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("video_ino", changeToVideoInfo(fragment.latestHistory));
        // latestHistory must be non-null here, since its category is read directly after the
        // null-tolerant conversion.
        intent.putExtra("play_type", fragment.latestHistory.getCategory());
        intent.putExtra("page_from", "onlinePlay_tab");
    }

    public static VideoInfo changeToVideoInfo(LocalHistoryBean bean) {
        if (bean != null) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.singleCoverUrl = bean.getPoster();
            videoInfo.singleHCoverUrl = bean.getHorizontaPoster();
            // Both introduction and workName receive the work name.
            videoInfo.introduction = bean.getWorkName();
            videoInfo.workName = bean.getWorkName();
            videoInfo.vid = bean.getVid();
            videoInfo.aid = bean.getAid();
            videoInfo.xlId = bean.getXlId();
            videoInfo.category = bean.getCategory();
            videoInfo.source = bean.getSource();
            videoInfo.playTime = bean.getPlayProgress();
            videoInfo.seq = bean.getCurrentSets();
            // The total set count is cast to int to fit totalNumber.
            videoInfo.totalNumber = (int) bean.getTotalSets();
            videoInfo.newUpdate = bean.getUpdateSets();
            videoInfo.videoSourceInfos = bean.getVideoSourceInfo();
            videoInfo.singleTitle = bean.getSingleTitle();
            return videoInfo;
        }
        return null;
    }
}
