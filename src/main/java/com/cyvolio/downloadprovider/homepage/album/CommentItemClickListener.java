/*
 * Dispatches comment-list item actions from ShortMovieDetailAdapter by action code. Each case
 * casts data to CommentInfo and sends it to commentModel, to one of the comment dialogs or to the
 * publisher screen, and most cases then log a stat through statData. Any action code not listed in
 * the switch is ignored.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ShortMovieDetailAdapter;

final class CommentItemClickListener implements ShortMovieDetailAdapter.OnItemActionListener {
    final AlbumDetailActivity activity;

    CommentItemClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemAction(View clickedView, int action, Object data) {
        String tag = AlbumDetailActivity.TAG;
        new StringBuilder("onItemViewClicked--clickedView=").append(clickedView).append("|action=").append(action).append("|data=").append(data);
        CommentInfo commentInfo;
        switch (action) {
            // Action 0 carries no comment; it only closes the input panel and clears any reply
            // target.
            case 0:
                activity.commentModel.closeInputPanel();
                activity.commentModel.clearReplyTarget();
                break;
            case 9:
                commentInfo = (CommentInfo) data;
                AlbumDetailActivity.showCommentActionDialog(activity, commentInfo);
                break;
            case 11:
                commentInfo = (CommentInfo) data;
                // The like is passed to commentModel first. The zan event then records the comment
                // id and whether the user is logged in at the moment of the click.
                activity.commentModel.likeComment(commentInfo);
                AlbumStatReporter statData = activity.statData;
                long commentId = commentInfo.getId();
                boolean isLogin = LoginHelper.isLogin();
                StatEvent event = StatEventFactory.create("android_newsalbum_detail", "newsalbum_detail_discuss_zan");
                statData.fillCommonParams(event);
                event.add("discussid", commentId);
                event.add("is_login", isLogin);
                StatReporter.report(event);
                break;
            case 12:
                String replyTag = AlbumDetailActivity.TAG;
                CommentInfo replyComment = (CommentInfo) data;
                // A preview comment cannot be replied to, so the user gets a toast and no dialog
                // or stat event follows.
                if (replyComment.isPreview()) {
                    XLToast.showToast("此评论暂时无法回复");
                } else {
                    // The hint is the reply prefix plus the author's name, and the comment becomes
                    // the dialog's target so that the posted text is a reply to it. The input bar,
                    // by contrast, clears the target.
                    AlbumDetailActivity.showCommentInputDialog(activity, "回复 " + replyComment.getUserName());
                    activity.commentInputDialog.setTargetComment(replyComment);
                    activity.statData.reportDiscussShow("discuss");
                }
                break;
            case 14:
            case 15:
                commentInfo = (CommentInfo) data;
                // Null data ends the call here, before the input is dismissed and before any stat
                // event is logged.
                if (commentInfo == null) {
                    return;
                }
                activity.commentModel.dismissInput();
                activity.commentModel.resetReplyTarget();
                // The author kind passed here is the fixed value per, not read from the comment,
                // unlike AuthorClickListener, which uses userInfo.getKind().
                AccountLoginLauncher.launch(activity, commentInfo.getUserId(), "per", commentInfo.getUserName(), commentInfo.getUserAvatar(), PublisherActivity.From.ALBUM_DETAIL);
                activity.statData.reportClick("head");
                break;
        }
    }
}
