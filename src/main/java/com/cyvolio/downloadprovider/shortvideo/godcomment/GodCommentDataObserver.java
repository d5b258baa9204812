/*
 * Reports each visible god comment that has not been reported yet, whenever the adapter signals a
 * full data change. It reads the visible range and its items from the helper's data source and
 * records each comment item it checks in reportedItems. God comments go into pendingComments with
 * their rank, and the batch is sent through GodCommentReporter and then emptied.
 * GodCommentScrollListener shares the same helper, so neither path reports an item the other has
 * already seen.
 */
package com.cyvolio.downloadprovider.shortvideo.godcomment;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.shortvideo.godcomment.GodCommentReporter.RankedComment;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import java.util.List;

final class GodCommentDataObserver extends RecyclerView.AdapterDataObserver {
    final GodCommentExposureHelper helper;

    /** 构造方法。 */
    GodCommentDataObserver(final GodCommentExposureHelper h) {
        super();
        helper = h;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        int firstVisiblePosition = helper.dataSource.getFirstVisiblePosition();
        int lastVisiblePosition = helper.dataSource.getLastVisiblePosition();
        // The scan is skipped when the first position is negative or only one position is visible
        // (last equals first).
        if (lastVisiblePosition > firstVisiblePosition && firstVisiblePosition >= 0) {
            List<DetailItem> list = helper.dataSource.getItemsInRange(firstVisiblePosition, lastVisiblePosition);
            new StringBuilder("tryReport  list.size()  ").append(list.size()).append(" firstPos ").append(firstVisiblePosition)
                .append(" lastPos  ").append(lastVisiblePosition);
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                // Positions map to list indices by offset: with first 5 and last 8, positions 5 to
                // 8 read indices 0 to 3, so the data source must return last - first + 1 items.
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
                            // Every comment item is marked here, god comment or not, so each one
                            // is examined at most once.
                            helper.reportedItems.add(item);
                        }
                    }
                }
            }
        }
        if (helper.pendingComments.size() > 0) {
            GodCommentReporter.reportGodCommentShow(helper.dataSource.getSourceName(), helper.pendingComments);
            // Clearing after the report keeps the next callback from sending the same comments
            // again.
            helper.pendingComments.clear();
        }
    }
}
