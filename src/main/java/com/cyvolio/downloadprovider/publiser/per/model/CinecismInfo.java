package com.cyvolio.downloadprovider.publiser.per.model;

import com.cyvolio.downloadprovider.homepage.recommend.model.VideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/**
 * A review video the user liked: the video, its author, when it was liked (seconds) and whether
 * the row shows the day header.
 */
public class CinecismInfo {
    public VideoInfo video;
    public VideoUserInfo userInfo;
    public long likedTime;
    public boolean showTime;
}
