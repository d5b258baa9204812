package com.cyvolio.downloadprovider.homepage.recommend.feed;

import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;

/**
 * A short video card's state: the film it comes from, whether the user follows the publisher, and
 * whether it was played to the end.
 */
public class FeedVideoItemModel extends FeedVideoItem {

    /** Whether the signed-in user follows the publisher, as the feed answer said. */
    public static final class FollowInfo {
        public boolean isFollowed;
    }

    public BaseMediaInfo mediaInfo;
    public Object mediaExtra;
    public Object extInfo;
    public final FollowInfo followInfo = new FollowInfo();
    public boolean playCompleted;

    /** 1 for a verified publisher. */
    public int getAuthType() {
        return userInfo == null || userInfo.getPubExtra() == null ? 0 : userInfo.getPubExtra().authType;
    }

    public void markLiked() {
        if (videoInfo != null && !videoInfo.hasLike()) {
            videoInfo.setHasLiked(true);
            videoInfo.setLikeCount(videoInfo.getLikeCount() + 1);
        }
    }

    public void setLikeCount(int count) {
        if (videoInfo != null) {
            videoInfo.setLikeCount(count);
        }
    }

    public void setFollowed(boolean followed) {
        followInfo.isFollowed = followed;
    }
}
