package com.cyvolio.downloadprovider.plugin.videoplayervod;

/**
 * What the video player plugin reports about the film it plays: its id, name, address and length.
 */
public class VodPlayerParams {
    public String mMovieId;
    public String mTitle;
    public String mUrl;
    public long mDuration;
}
