package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMovieScoreInfo;
import com.cyvolio.downloadprovider.homepage.recommend.model.LikeUserInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the short-video detail shows about one video: the video, its publisher, the users who
 * liked it, and the film it belongs to with that film's score.
 */
public class DetailVideoInfo {
    private final BaseVideoInfo videoInfo;
    private final VideoUserInfo userInfo;
    public List<LikeUserInfo> likeUsers = new ArrayList<>();
    public BaseMediaInfo mediaInfo;
    public BaseMovieScoreInfo mediaExtraInfo;

    public DetailVideoInfo(BaseVideoInfo videoInfo, VideoUserInfo userInfo) {
        this.videoInfo = videoInfo;
        this.userInfo = userInfo;
    }

    public BaseVideoInfo getVideoInfo() {
        return videoInfo;
    }

    /** The same video as getVideoInfo(), under the name the ad rows use. */
    public BaseVideoInfo getBaseInfo() {
        return videoInfo;
    }

    public VideoUserInfo getUserInfo() {
        return userInfo;
    }

    /** The publisher shown in the detail header: the video's user. */
    public VideoUserInfo getPublisherInfo() {
        return userInfo;
    }
}
