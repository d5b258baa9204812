/*
 * Opens FollowUserAndTopicActivity from the card holder's activity for the id from
 * LoginHelper.getUserId, passing null and the same per_cl source tag that FansClickListener uses.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.recommend.fans.FollowUserAndTopicActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class FollowTopicClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    FollowTopicClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View view) {
        FollowUserAndTopicActivity.start(this.holder.activity, LoginHelper.getUserId(), null, "per_cl");
    }
}
