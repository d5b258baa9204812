/*
 * Follow-button callback for one recommended user card. It keeps the card's index and user so that
 * a successful follow can be reported with them. Follow start and follow failure do nothing, and
 * the login source it returns is the task-detail recommended-account constant.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.FollowBtnView;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

final class FollowActionListener implements FollowBtnView.FollowListener {
    final UserRecommendViewHolder host;
    /**
     * Card index from 0 to 3, taken from the loop in RecommendUsersObserver.
     */
    final int position;
    final VideoUserInfo userInfo;

    FollowActionListener(UserRecommendViewHolder userRecommendViewHolder, int i, VideoUserInfo videoUserInfo) {
        this.host = userRecommendViewHolder;
        this.position = i;
        this.userInfo = videoUserInfo;
    }

    @Override
    public final void onFollowStart() {
    }

    @Override
    public final void onFollowFailed(String str) {
    }

    @Override
    public final void onFollowSuccess() {
        // Reported with the label "follow". The avatar and name listeners send the same report
        // with "head" and "name".
        DownloadReporter.reportRecommendUserClick(this.position, this.userInfo, "follow");
    }

    @Override
    public final LoginFrom getLoginFrom() {
        return LoginFrom.DL_CENTER_TASKDETAIL_REC_ACCOUNT;
    }
}
