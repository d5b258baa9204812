/*
 * Submit button of the comment input dialog. It returns at once if the activity reports missing
 * data. Otherwise it runs the login check, sends the comment right away only when that check does
 * not intercept, and then reports a submit stat. The stat is reported whether or not the comment
 * was sent, with the reply level, the replied comment's id, and the VIP and login flags.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

final class DiscussSubmitListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    DiscussSubmitListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        if (this.activity.isDataMissing()) {
            return;
        }

        // The reply target is read first; null means a top-level comment.
        CommentInfo replyComment = this.activity.commentInputDialog.targetComment;
        // When requireLogin returns true, no comment is sent by this handler; the activity's
        // loginListener is what gets passed to the check.
        if (!LoginChecker.getInstance()
                .requireLogin(this.activity, LoginFrom.ALBUM_DETAIL_DISCUSS, this.activity.loginListener)) {
           AlbumDetailActivity.sendComment(this.activity);
        }

        // Level 0 with id 0 marks a new comment, and level 1 with the target's id marks a reply.
        int level = 0;
        long discussId = 0;
        if (replyComment != null) {
            level = 1;
            discussId = replyComment.getId();
        }
        AlbumStatReporter albumStatReporter = this.activity.statData;
        boolean isVip = LoginHelper.getInstance().isVip();
        boolean isLogin = LoginHelper.isLoggedIn();
        StatEvent build = StatEventFactory.build(
                "android_newsalbum_detail",
                "newsalbum_detail_discuss_submit");

        // The activity's common stat parameters go in first, then the four fields of this event.
        albumStatReporter.fillCommonParams(build);
        build.add("level",level);
        build.add("discussid",discussId);
        build.add("is_vip",isVip);
        build.add("is_login",isLogin);
        StatReporter.report(build);
    }
}
