/*
 * Handles the server reply to a comment submission and turns it into a local preview comment for
 * the listener. On success it builds a CommentInfo from the submitted text and speed, the
 * logged-in user's profile and the video's publisher. When the submission is a reply, it also
 * attaches a one-entry reply list copied from the target comment, then hands the result to
 * PostCommentRunnable. On failure it posts ReplyFailureRunnable instead. Both paths go through the
 * outer model's handler, so listener calls run on that handler's thread rather than the network
 * callback's.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.comment.CommentApi;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.TargetCommentInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.ArrayList;

final class CommentSubmitCallback implements CommentApi.CommentApiCallback {
    final CommentModel outer;
    final String content;
    final String speed;
    /**
     * Null for a top-level comment; otherwise the comment being replied to, whose details are
     * copied into the reply list.
     */
    final CommentInfo targetComment;
    CommentSubmitCallback(CommentModel outer, String content, String speed, CommentInfo targetComment) {
        this.outer = outer;
        this.content = content;
        this.speed = speed;
        this.targetComment = targetComment;
    }

    @Override
    public final void onFailure(final CommentApi.CommentRequest commentRequest) {
        this.outer.handler.post(new ReplyFailureRunnable(this, commentRequest));
    }

    @Override
    public final void onSuccess(Object object) {
        CommentInfo commentInfo = new CommentInfo();
        // The success payload must be a Long id; any other type makes this cast throw
        // ClassCastException.
        Long commentId = (Long) object;
        commentInfo.setSourceId(this.outer.sourceId);
        // The timestamp comes from the local clock at the moment of success, not from the server.
        commentInfo.setTime(System.currentTimeMillis());
        commentInfo.setId(commentId);
        commentInfo.setLikeCount(0L);
        commentInfo.setLiked(false);
        commentInfo.setContent(this.content);
        commentInfo.setDownloadSpeed(this.speed);
        String mDevieName = "手机";
        commentInfo.setDevie(mDevieName);
        long userId = LoginHelper.getUserId();
        commentInfo.setUserId(userId);
        String userention = this.outer.loginHelper.userInfo.getNickName();
        // A null, empty or whitespace-only nickname is replaced by a fixed placeholder name, so
        // the preview never shows a blank author.
        if (userention == null || userention.trim().length() == 0) {
            userention = "示例用户";
        }

        commentInfo.setUserName(userention);
        String userAvatar = this.outer.loginHelper.userInfo.getAvatarUrl();
        commentInfo.setUserAvatar(userAvatar);
        commentInfo.setPreview(true);
        // A VideoUserInfo is created when none is attached, so fillLoginUserInfo always gets a
        // non-null object to fill.
        VideoUserInfo userInfo = commentInfo.getRelatedUserInfo();
        if (userInfo == null) {
            userInfo = new VideoUserInfo();
            commentInfo.setRelatedUserInfo(userInfo);
        }

        this.outer.fillLoginUserInfo(userInfo);
        commentInfo.setRelatedUserInfo(userInfo);
        if (this.outer.videoDetail != null) {
            // The publisher uid string is parsed as a decimal long, e.g. "10086" becomes 10086L; a
            // non-numeric uid throws NumberFormatException and no comment is posted.
            long uid = Long.parseLong(this.outer.videoDetail.getPublisherInfo().getUid());
            commentInfo.setPublisher(uid);
        } else {
            commentInfo.setPublisher(this.outer.publisherId);
        }

        String content;
        CommentInfo targetComment;
        // Only replies get a reply list, reply count, related video, website info and type; for a
        // top-level comment these stay as CommentInfo's defaults.
        if (this.targetComment != null) {
            TargetCommentInfo targetCommentInfo = new TargetCommentInfo();
            targetComment = this.targetComment;
            content = targetComment.getContent();
            targetCommentInfo.setContent(content);
            // The locals are reused for the target's values, but the new comment's own id, name,
            // avatar and device were already stored above, so they are not changed here.
            commentId = targetComment.getId();
            targetCommentInfo.setId(commentId);
            userention = targetComment.getUserName();
            targetCommentInfo.setUserName(userention);
            userId = targetComment.getUserId();
            targetCommentInfo.setUserId(userId);
            userAvatar = targetComment.getUserAvatar();
            targetCommentInfo.setUserAvatar(userAvatar);
            mDevieName = targetComment.getDevie();
            targetCommentInfo.setDevice(mDevieName);
            ArrayList targetCommentList = new ArrayList(1);
            targetCommentList.add(targetCommentInfo);
            commentInfo.setReplyCommentList(targetCommentList);
            // The count of 1 matches the single entry in the reply list.
            long commentCount = 1;
            commentInfo.setReplyCount(commentCount);
            commentInfo.setRelatedVideoInfo(targetComment.getRelatedVideoInfo());
            commentInfo.setWebsiteInfo(targetComment.getWebsiteInfo());
            int commentType = targetComment.getType();
            commentInfo.setType(commentType);
        }

        this.outer.handler.post(new PostCommentRunnable(this, commentInfo));
    }
}
