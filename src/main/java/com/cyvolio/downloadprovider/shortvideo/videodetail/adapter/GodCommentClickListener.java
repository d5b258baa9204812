/*
 * Handles a click on a god comment. It first notifies the callback, then reports a click stat
 * event with the video id, author id, comment id and comment text, all read from the holder at
 * click time.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.comment.entity.GodCommentInfo;

final class GodCommentClickListener implements View.OnClickListener {
    final GodCommentViewHolder holder;
    final GodCommentViewHolder.GodCommentCallback callback;

    GodCommentClickListener(GodCommentViewHolder holder, GodCommentViewHolder.GodCommentCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.onClicked();
        StringBuilder sb = new StringBuilder();
        sb.append("onclick  ")
            .append(holder.commentAuthorId)
            .append("  ")
            .append(holder.videoId);

        GodCommentInfo info = holder.commentInfo;
        // Concatenating with "" turns the long author id into its decimal string, so 1024 becomes
        // "1024".
        String authorId = holder.commentAuthorId + "";
        String videoId = holder.videoId;

        // 上报
        StatEvent e = StatEventFactory.build("android_hometab", STAT_EVENT_KEY);
        e.add("videoid", videoId);
        e.add("author_id", authorId);
        // commentInfo is read without a null check, so the holder must have it set before the
        // comment area can be clicked.
        e.add(STAT_EVENT_KEY_PARAM_GOD_COMMENT_ID, info.id);
        // The comment text is URL-encoded as UTF-8 before it is added to the event.
        e.add("info", UrlEncoder.encode(info.content, "UTF-8"));
        StatReporter.report(e);
    }

    private static final String STAT_EVENT_KEY = "home_shortvideo_godComm_click";
    private static final String STAT_EVENT_KEY_PARAM_GOD_COMMENT_ID = "godComm_id";
}
