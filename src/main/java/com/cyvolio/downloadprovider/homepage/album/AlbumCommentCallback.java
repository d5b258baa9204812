/*
 * Receives comment-model results for AlbumDetailActivity and applies them to the adapter, the
 * XRecyclerView footer, the shown comment count and the comment input dialog, and reports send
 * results to statData. It reaches into activity fields directly (adapter, commentTotal,
 * commentInputDialog, recyclerView) rather than through methods. Most handlers stop when the
 * adapter is null. The adapter's load states are advanced here, through appendHotComments,
 * appendLatestComments or onError, and every list change ends with refreshItems.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.text.TextUtils;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentListResult;
import com.cyvolio.downloadprovider.comment.entity.TargetCommentInfo;
import com.cyvolio.downloadprovider.homepage.recommend.model.LikeUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.CommentLikeManager.CommentLikeState;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.CommentModel;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import java.util.List;

final class AlbumCommentCallback extends CommentModel.CommentDataCallback {


    final AlbumDetailActivity activity;

    AlbumCommentCallback(AlbumDetailActivity albumDetailActivity) {
        this.activity = albumDetailActivity;
    }

    /**
     * Marks comments as liked using the model's stored like states. An unsynced like also adds one
     * to the shown count, for example 5 becomes 6. The inner break stops at the first comment with
     * a matching id.
     */
    private void applyLikeState(List<CommentInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        List<CommentLikeState> likes = this.activity.commentModel.likedComments;

        if (likes == null || likes.isEmpty()) {
            return;
        }

        for (CommentLikeState likeState : likes) {
            for (CommentInfo info : infos) {
                if (info.getId() == likeState.commentId) {
                    info.setLiked(true);
                    if (!likeState.isSynced) {
                        info.setLikeCount(info.getLikeCount() + 1L);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onCommentDataComplete(int totalSize, CommentListResult data) {
        new StringBuilder("onCommentDataComplete--totalSize=").append(totalSize).append("|data=").append(data);
        if (this.activity.adapter == null) {
            return;
        }
        // This runs even when data is null, which still marks the latest list as loaded.
        this.activity.adapter.appendLatestComments(data);
        if (data != null) {
            this.activity.commentTotal = data.totalCount;

            this.activity.updateCommentCount(this.activity.commentTotal);
            applyLikeState(data.comments);

            // True means the server total exceeds the latest rows held, so load-more stays on. For
            // example, total 45 with 20 loaded keeps it on, while 20 of 20 shows the no-more
            // footer with the total.
            boolean complete = data.totalCount > this.activity.adapter.getLatestCount();
            this.activity.recyclerView.setLoadingMoreEnabled(complete);
            if (!complete) {
                this.activity.recyclerView.showNoMore(this.activity.commentTotal);
            }
            // When the page was opened to jump to comments, hideTask is scheduled for 800 ms later
            // and the view scrolls to the comments.
            if (this.activity.seekToComment) {
                this.activity.handler.postDelayed(this.activity.hideTask,
                        800L);

                this.activity.scrollToComment();
            }
        }
    }

    @Override
    public final void onError(int type, String errorCode) {
        new StringBuilder("onError--type=").append(type).append("|errorCode=").append(errorCode);
        if (this.activity.adapter == null) {
            return;
        }
        long commentId;
        long targetId;
        int replyVerify;
        AlbumCommentAdapter adapter;
        switch (type) {
            // sending the comment failed
            case 4:


                // After a failed send, the send button is enabled only if text remains. The quick
                // comment choice is cleared.
                if (!TextUtils.isEmpty(this.activity.commentInputDialog.getInputText())) {
                    this.activity.commentInputDialog.setSendEnabled(true);
                } else {
                    this.activity.commentInputDialog.setSendEnabled(false);
                }
                this.activity.commentInputDialog.selectedQuickComment = null;

                // The stat records a reply as flag 1 with the target comment's id, and a top-level
                // comment as flag 0 with id 0. The second id is always -1 here.
                commentId = 0;
                CommentInfo comment = this.activity.commentInputDialog.targetComment;
                if (comment != null) {
                    commentId = comment.getId();
                    replyVerify = 1;
                } else {
                    replyVerify = 0;
                }
                targetId = -1;
                this.activity.statData
                        .reportDiscussResult(commentId, targetId, replyVerify, "fail", errorCode,
                                this.activity.commentInputDialog.getInputText());

                break;

            case 9:
                XLToast.showToast("删除评论失败");
                break;

            case 12:
                // A failed page load only stops the footer spinner, so the user can try again.
                this.activity.recyclerView.loadMoreComplete();
                break;

            case 10:
                adapter = this.activity.adapter;
                // The hot or latest load state is set to error (1), which makes refreshItems show
                // the error row.
                adapter.hotLoadState = 1;
                adapter.refreshItems();
                break;

            case 3:
                adapter = this.activity.adapter;
                adapter.latestLoadState = 1;
                adapter.refreshItems();
                break;
        }
    }

    @Override
    public final void onLikeUsersLoaded(int total, List<LikeUserInfo> recommends) {
        super.onLikeUsersLoaded(total, recommends);
        if (this.activity.adapter == null) {
            return;
        }
        AlbumCommentAdapter adapter = this.activity.adapter;
        adapter.recommendList = recommends;
        if (adapter.albumData != null) {
            adapter.albumItem.extra = recommends;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCommentDeleted(long id) {
        if (this.activity.adapter == null) {
            return;
        }

        AlbumDetailActivity albumDetailActivity = this.activity;
        albumDetailActivity.updateCommentCount(--albumDetailActivity.commentTotal);
        AlbumCommentAdapter adapter = this.activity.adapter;
        int position = AlbumCommentAdapter.removeCommentById(id, adapter.latestComments);
        if (position < 0) {
            position = AlbumCommentAdapter.removeCommentById(id, adapter.hotComments);
        }
        if (position >= 0) {
            adapter.refreshItems();
        }

    }

    @Override
    public final void onCommentCommitted(CommentInfo newComment) {
        new StringBuilder("onCommentCommitted--newComment=").append(newComment);
        // The count goes up, a success toast appears, and the dialog is closed and its input
        // cleared.
        this.activity.updateCommentCount(++this.activity.commentTotal);
        XLToast.showToast("发送评论成功");

        this.activity.commentInputDialog.setSendEnabled(false);
        this.activity.commentInputDialog.dismiss();
        this.activity.commentInputDialog.setInputText("");

        TargetCommentInfo targetCommentInfo = null;

        // Only the first target comment is used. Its id, or -1 when there is none, keys the draft
        // that gets removed.
        if (newComment.getTargetCommentList() != null) {
            targetCommentInfo = (TargetCommentInfo) newComment.getTargetCommentList().get(0);
        }
        long targetCommentId = targetCommentInfo == null ? -1 : targetCommentInfo.getId();
        this.activity.commentInputDialog.removeDraft(targetCommentId);

        AlbumCommentAdapter adapter = this.activity.adapter;
        // The new comment goes to the head of the latest list, so it is shown right under the
        // latest header.
        if (adapter.latestComments.isEmpty()) {
            adapter.latestComments.add(new DetailItem(7, newComment));
        } else {
            adapter.latestComments
                    .add(0, new DetailItem(7, newComment));
        }
        adapter.refreshItems();

        int replyFlag;
        long replyTarget;
        if (targetCommentInfo != null) {
            replyFlag = 1;
            replyTarget = targetCommentInfo.getId();
        } else {
            replyFlag = 0;
            replyTarget = 0;
        }
        this.activity.statData
                .reportDiscussResult(replyTarget, newComment.getId(), replyFlag, "success", "",
                        newComment.getContent());
    }

    @Override
    public final void onMoreCommentDataComplete(CommentListResult data) {
        new StringBuilder("onMoreCommentDataComplete--data=").append(data);
        if (this.activity.adapter == null) {
            return;
        }

        if (data == null) {
            this.activity.recyclerView.setLoadingMoreEnabled(false);
            this.activity.recyclerView.showNoMore(this.activity.commentTotal);
            XLToast.showToast("没有更多评论了");
            return;
        }

        List<CommentInfo> comments = data.comments;
        if (comments == null || comments.isEmpty()) {
            this.activity.recyclerView.setLoadingMoreEnabled(false);
            this.activity.recyclerView.showNoMore(this.activity.commentTotal);
            XLToast.showToast("没有更多评论了");
            return;
        }

        applyLikeState(comments);
        this.activity.adapter.appendLatestComments(data);
        this.activity.recyclerView.isLoadingData = false;

        boolean complete = data.totalCount > this.activity.adapter.getLatestCount();
        this.activity.recyclerView.setLoadingMoreEnabled(complete);
        if (!complete) {
            this.activity.recyclerView.showNoMore(this.activity.commentTotal);
        }
    }

    @Override
    public final void onCommentLikeCommitted(CommentInfo info) {
        new StringBuilder("onCommentLikeCommitted--info=").append(info).append("|set=true");
    }

    @Override
    public final void onHotCommentDataComplete(CommentListResult data) {
        new StringBuilder("onHotCommentDataComplete--data=").append(data);
        if (data != null && this.activity.adapter != null) {
            this.activity.adapter.appendHotComments(data);
        }
    }
}
