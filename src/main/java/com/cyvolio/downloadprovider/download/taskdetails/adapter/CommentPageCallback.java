/*
 * Handles each further page of comments, appending to the list that CommentLoadCallback built.
 * Both paths remove the load-more row and record loadMoreState; only success adds rows.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.downloadprovider.comment.CommentApi;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentListResult;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import java.util.ArrayList;

final class CommentPageCallback implements CommentApi.CommentApiCallback {
    final TaskDetailCommentManager owner;

    CommentPageCallback(TaskDetailCommentManager taskDetailCommentManager) {
        this.owner = taskDetailCommentManager;
    }

    @Override
    public final void onFailure(CommentApi.CommentRequest commentRequest) {
        this.owner.loadMoreState = 1;
        this.owner.adapter.removeItem(this.owner.loadMoreItem);
    }

    @Override
    public final void onSuccess(Object obj) {
        CommentListResult commentListResult = (CommentListResult) obj;
        this.owner.loadMoreState = 2;
        this.owner.adapter.removeItem(this.owner.loadMoreItem);
        // A null or empty page ends paging without adding any rows.
        if (commentListResult == null || commentListResult.comments == null || commentListResult.comments.isEmpty()) {
            this.owner.hasMore = false;
            return;
        }
        // Rows are appended without a header, since the first page already placed it, and are
        // mirrored into comments in the same order.
        this.owner.preprocessComments(commentListResult.comments);
        ArrayList<DetailItem> arrayList = new ArrayList<>();
        for (CommentInfo commentInfo : commentListResult.comments) {
            arrayList.add(new DetailItem(17, commentInfo));
            this.owner.comments.add(commentInfo);
        }
        this.owner.adapter.addItems(arrayList);
        // hasMore is only cleared here, never set. A full page of 20 leaves it unchanged, so the
        // next scroll stop near the end can request another page.
        if (commentListResult.comments.size() < 20) {
            this.owner.hasMore = false;
        }
    }
}
