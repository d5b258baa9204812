/*
 * Handles a tap on a recommended user's avatar. For a user who is not live, it opens the account
 * launcher with the holder's context and the recommended-account source; a live user opens nothing
 * here. In both cases the click is reported with the card position and the label "head".
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

final class UserAvatarClickListener implements View.OnClickListener {
    final UserRecommendViewHolder host;
    final VideoUserInfo userInfo;
    final int position;

    UserAvatarClickListener(UserRecommendViewHolder userRecommendViewHolder, VideoUserInfo videoUserInfo, int i) {
        this.host = userRecommendViewHolder;
        this.userInfo = videoUserInfo;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (!this.userInfo.getLiveExtra().isLiving()) {
            AccountLoginLauncher.launch(this.host.itemView.getContext(), this.userInfo, PublisherActivity.From.DL_CENTER_TASKDETAIL_REC_ACCOUNT);
        }
        // Reported even when the launcher was skipped for a live user.
        DownloadReporter.reportRecommendUserClick(this.position, this.userInfo, "head");
    }
}
