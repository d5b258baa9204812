package com.cyvolio.downloadprovider.homepage.recommend.feed;

import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/**
 * A short video of a feed: the video, who published it and its feed type ("short_video", ...).
 */
public class FeedVideoItem {
    public BaseVideoInfo videoInfo;
    public VideoUserInfo userInfo;
    public String type;
}
