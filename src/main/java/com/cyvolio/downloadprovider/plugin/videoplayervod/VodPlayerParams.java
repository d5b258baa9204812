package com.cyvolio.downloadprovider.plugin.videoplayervod;

/**
 * What the video player plugin reports about the film it plays: its id, name and position.
 */
public class VodPlayerParams {
    public String mMovieId;
    public String mTitle;
    public String mUrl;
    public long mPlayPosition;
    public long mDuration;
}
