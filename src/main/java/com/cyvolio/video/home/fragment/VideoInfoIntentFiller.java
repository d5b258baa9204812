/*
 * Fills a player launch Intent from one VideoInfoBean. convert copies its fields into a new
 * VideoInfo stored under "video_ino", with the bean's category as "play_type" and the page source.
 * convert returns null for a null bean, but configure then calls getCategory on it, so the bean
 * must be non-null.
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;

import com.cyvolio.video.common.modle.VideoInfo;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

final class VideoInfoIntentFiller implements HomeFragment.IntentConfigurer {
    final HomeFragment fragment;
    final VideoInfoBean bean;

    VideoInfoIntentFiller(HomeFragment homeFragment, VideoInfoBean videoInfoBean) {
        this.fragment = homeFragment;
        this.bean = videoInfoBean;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("video_ino", convert(bean));
        intent.putExtra("play_type", bean.getCategory());
        intent.putExtra("page_from", "onlinePlay_tab");
    }

    public static VideoInfo convert(VideoInfoBean infoBean) {
        if (infoBean == null) {
            return null;
        }
        VideoInfo info = new VideoInfo();
        info.singleCoverUrl = infoBean.getPoster();
        info.singleHCoverUrl = infoBean.getHorizontalPoster();
        info.xlId = infoBean.getXlid();
        info.introduction = infoBean.getIntroduction();
        // The SDK play link fills both playUrl and sdkPlayUrl.
        info.playUrl = infoBean.getSdkPlayLink();
        info.category = infoBean.getCategory();
        info.workName = infoBean.getWorkName();
        info.newUpdate = infoBean.getNewUpdate();
        info.totalNumber = infoBean.getTotalNum();
        info.sdkPlayUrl = infoBean.getSdkPlayLink();
        info.totalNumber = infoBean.getTotalNum();
        info.newUpdate = infoBean.getNewUpdate();
        info.videoLanguage = infoBean.getVideoLanguage();
        info.showTime = infoBean.getShowTime();
        info.region = infoBean.getRegion();
        info.videoType = infoBean.getVideoType();
        info.workState = infoBean.getWorkState();
        info.videoSourceInfos = infoBean.getVideoSourceInfos();
        // singleTitle takes the bean's summary, not its work name.
        info.singleTitle = infoBean.getSummary();
        return info;
    }
}
