/*
 * Opens FansActivity from the card holder's activity for the id from LoginHelper.getUserId, with
 * null as the third argument and the source tag per_cl.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.recommend.fans.FansActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class FansClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    FansClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View view) {
        FansActivity.start(this.holder.activity, LoginHelper.getUserId(), null, "per_cl");
    }
}
