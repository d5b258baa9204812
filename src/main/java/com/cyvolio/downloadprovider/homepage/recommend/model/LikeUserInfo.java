package com.cyvolio.downloadprovider.homepage.recommend.model;

/**
 * A user who liked a resource, shown as an avatar in the likers row.
 */
public class LikeUserInfo {
    public long userId;
    public String nickname;
    public String avatarUrl;
    public String kind;
    public boolean liked = true;
}
