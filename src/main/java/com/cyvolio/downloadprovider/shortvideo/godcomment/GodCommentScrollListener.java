/*
 * Runs the same exposure scan as GodCommentDataObserver, but on every scroll callback. It reads
 * the visible range from the shared helper's data source and marks each unseen comment item in
 * reportedItems. It batches the god comments with their rank, reports them through
 * GodCommentReporter and clears the batch. Because the set is shared, a comment already reported
 * after a data change is not reported again while scrolling.
 */
package com.cyvolio.downloadprovider.shortvideo.godcomment;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.shortvideo.godcomment.GodCommentReporter.RankedComment;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import java.util.List;

final class GodCommentScrollListener extends RecyclerView.OnScrollListener {
    final GodCommentExposureHelper helper;

    /** 构造方法。 */
    GodCommentScrollListener(final GodCommentExposureHelper h) {
        super();
        helper = h;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int firstVisiblePosition = helper.dataSource.getFirstVisiblePosition();
        int lastVisiblePosition = helper.dataSource.getLastVisiblePosition();
        // A negative first position, or a single visible position, skips the scan.
        if (lastVisiblePosition > firstVisiblePosition && firstVisiblePosition >= 0) {
            List<DetailItem> list = helper.dataSource.getItemsInRange(firstVisiblePosition, lastVisiblePosition);
            new StringBuilder("tryReport  list.size()  ").append(list.size()).append(" firstPos ").append(firstVisiblePosition)
                    .append(" lastPos  ").append(lastVisiblePosition);
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                // The index is the position minus the first position, so with first 3 and last 6
                // the loop reads list indices 0 to 3.
                DetailItem item = list.get(i - firstVisiblePosition);
                if (item != null) {
                    int type = item.type;
                    // Items of type 2 carry a CommentInfo
                    if (type == 2) {
                        new StringBuilder("tryReport  mHasReportList.size() ").append(helper.reportedItems.size());
                        new StringBuilder("tryReport  mHasReportList.contains(data) ").append(helper.reportedItems.contains(item));
                        if (!helper.reportedItems.contains(item)) {
                            CommentInfo commentInfo = (CommentInfo) item.data;
                            new StringBuilder("tryReport  commentInfo.isGodComment() ").append(commentInfo.isGodComment());
                            if (commentInfo.isGodComment()) {
                                new StringBuilder("tryReport  commentInfo.getRn() ").append(commentInfo.getRn());
                                RankedComment rankedComment = new RankedComment(commentInfo, commentInfo.getRn());
                                helper.pendingComments.add(rankedComment);
                            }
                            // Every comment item is recorded, god comment or not, so each one is
                            // examined only once.
                            helper.reportedItems.add(item);
                        }
                    }
                }
            }
        }
        if (helper.pendingComments.size() > 0) {
            GodCommentReporter.reportGodCommentShow(helper.dataSource.getSourceName(), helper.pendingComments);
            // Emptying the shared batch stops it being sent again on the next scroll.
            helper.pendingComments.clear();
        }
    }
}
