package com.cyvolio.downloadprovider.comment.entity;

/**
 * What a comment request is about: the resource type (1 article/video, 10 album, ...), its gcid and
 * its id, plus the text and the comment it replies to when one is sent.
 */
public class CommentParams {
    public final int type;
    public final String gcid;
    public final String sourceId;
    public String content;
    public long targetCommentId = -1;

    public CommentParams(int type, String gcid, String sourceId) {
        this.type = type;
        this.gcid = gcid;
        this.sourceId = sourceId;
    }
}
