/*
 * Sends one statistics event that lists a batch of highlighted comments shown on the video detail
 * screen, tagged with the player source.
 */
package com.cyvolio.downloadprovider.shortvideo.godcomment;

import com.cyvolio.common.util.EncodeUtil;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

import java.util.List;

public final class GodCommentReporter {

    public static final class RankedComment {
        int rank;
        CommentInfo comment;

        public RankedComment(CommentInfo comment, int rank) {
            this.comment = comment;
            this.rank = rank;
        }
    }

    public static void reportGodCommentShow(String mPlayerSource, List<RankedComment> list) {
        StatEvent event = StatEventFactory.create("android_videodetail", "videodetail_godComm_show");
        event.add("from", mPlayerSource);
        // Entries are "id,content,userId,rank" joined by ';'
        StringBuilder builder = new StringBuilder();
        for (RankedComment next : list) {
            builder.append(next.comment.getId() + "," + EncodeUtil.encode(next.comment.getContent(), "UTF-8") + "," + next.comment.getUserId() + "," + next.rank);
            builder.append(";");
        }
        // substring drops the trailing ';', so comments (id 7, rank 1) and (id 9, rank 2) give
        // "7,c1,u1,1;9,c2,u2,2". An empty list makes the end index -1 and throws, so callers must
        // pass only non-empty batches.
        String sb = builder.toString();
        event.add("contentlist", sb.substring(0, sb.length() - 1));
        StatReporter.report(event);
    }
}
