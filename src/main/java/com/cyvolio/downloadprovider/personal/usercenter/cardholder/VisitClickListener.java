/*
 * Opens the visitors screen for the logged-in user's id, passing an empty string, the shared
 * static visitor count and the "per_cl_visit" source tag.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.publiser.visitors.VisitActivity;

final class VisitClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    VisitClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View v) {
        VisitActivity.start(holder.context, LoginHelper.getUserId(), "", UserCenterCardHolder.visitorCount, "per_cl_visit");
    }
}
