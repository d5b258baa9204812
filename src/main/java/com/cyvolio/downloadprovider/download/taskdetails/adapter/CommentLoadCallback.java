/*
 * Handles the first page of the task's comments by rebuilding the adapter's rows from the
 * response. Failure swaps the loading row for a single error row. Success updates the count,
 * header label and hasMore, then shows either the empty row or the header followed by one row per
 * comment. Both paths write loadState, which CommentScrollListener checks before paging.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.downloadprovider.comment.CommentApi;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentListResult;
import com.cyvolio.downloadprovider.personal.user.UserBrief;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import java.util.ArrayList;

final class CommentLoadCallback implements CommentApi.CommentApiCallback {
    final TaskDetailCommentManager owner;

    CommentLoadCallback(TaskDetailCommentManager taskDetailCommentManager) {
        this.owner = taskDetailCommentManager;
    }

    @Override
    public final void onFailure(CommentApi.CommentRequest commentRequest) {
        this.owner.adapter.removeItem(this.owner.loadingItem);
        this.owner.loadState = 1;
        // Removing the error row before appending it leaves exactly one error row at the end, even
        // after repeated failures.
        this.owner.adapter.removeItem(this.owner.emptyItem);
        this.owner.adapter.removeItem(this.owner.errorItem);
        this.owner.adapter.appendItem(this.owner.errorItem);
    }

    @Override
    public final void onSuccess(Object obj) {
        CommentListResult commentListResult = (CommentListResult) obj;
        this.owner.adapter.removeItem(this.owner.loadingItem);
        this.owner.loadState = 2;
        // Cleared first so that a reload replaces the cached list instead of appending to it.
        this.owner.comments.clear();
        // A null result or null list counts as zero comments. That sends control to the empty
        // branch below, which returns before the list is dereferenced.
        int size = (commentListResult == null || commentListResult.comments == null) ? 0 : commentListResult.comments.size();
        if (commentListResult != null && commentListResult.comments != null) {
            // commentCount keeps its previous value when the list is missing.
            this.owner.commentCount = commentListResult.totalCount;
        }
        UserBrief userBrief = new UserBrief();
        if (commentListResult == null) {
            userBrief.count = 0;
        } else {
            userBrief.count = commentListResult.totalCount;
        }
        // If the formatted count trims to "0", the header shows the bare label. Otherwise the
        // count follows in parentheses: a formatted "15" gives the label with (15).
        String formatCount = CountFormatter.format(this.owner.commentCount, "万");
        if (formatCount.trim().contentEquals("0")) {
            this.owner.headerItem.data = "评论";
        } else {
            this.owner.headerItem.data = new StringBuilder("评论(").append(formatCount).append(")").toString();
        }
        // A full page means more comments may follow
        if (size < 20) {
            // Example: a page of 7 comments lands here, while exactly 20 goes to the else branch.
            this.owner.hasMore = false;
        } else {
            this.owner.hasMore = true;
        }
        if (size > 0) {
            this.owner.adapter.removeItem(this.owner.emptyItem);
            this.owner.adapter.removeItem(this.owner.errorItem);
        } else {
            // size is never negative, so this branch runs whenever size is zero. Both empty flags
            // are set, one empty row is shown and reported, and the method returns without
            // touching the header or the list.
            if (size == 0) {
                this.owner.adapter.removeItem(this.owner.emptyItem);
                this.owner.adapter.removeItem(this.owner.errorItem);
                this.owner.emptyStates[0] = Boolean.valueOf(true);
                this.owner.emptyStates[1] = Boolean.valueOf(true);
                this.owner.adapter.appendItem(this.owner.emptyItem);
                DownloadReporter.reportEmptyComment(this.owner.from, "comment", this.owner.getReportExtra());
                return;
            }
        }
        // The header goes in first at index 0, then each comment as a DetailItem with 17 in
        // response order, mirrored into comments. setItems then replaces the adapter's rows with
        // this list.
        this.owner.preprocessComments(commentListResult.comments);
        ArrayList<DetailItem> arrayList = new ArrayList<>();
        arrayList.add(0, this.owner.headerItem);
        for (CommentInfo commentInfo : commentListResult.comments) {
            DetailItem detailItem = new DetailItem(17, commentInfo);
            this.owner.comments.add(commentInfo);
            arrayList.add(detailItem);
        }
        this.owner.adapter.setItems(arrayList);
    }
}
