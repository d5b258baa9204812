package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

/**
 * Whether the viewer follows the publisher shown next to the video.
 */
public class FollowInfo {
    public boolean isFollowed;

    public FollowInfo() {
    }

    public FollowInfo(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }
}
