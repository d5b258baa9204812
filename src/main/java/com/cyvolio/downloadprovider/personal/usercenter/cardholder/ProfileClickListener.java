/*
 * Click listener that forwards each click to UserCenterCardHolder.handleProfileClick with the
 * holder it was built with.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    ProfileClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View v) {
        UserCenterCardHolder.handleProfileClick(this.holder);
    }
}
