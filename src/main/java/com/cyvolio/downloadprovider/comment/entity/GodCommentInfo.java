package com.cyvolio.downloadprovider.comment.entity;

/**
 * A featured comment shown above a video's comment list.
 */
public class GodCommentInfo {
    public String id;
    public String content;
    public String userName;
    public String userAvatar;
    public long userId;
    public long likeCount;
    public int rank;
}
