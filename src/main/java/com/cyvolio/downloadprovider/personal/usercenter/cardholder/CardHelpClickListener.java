/*
 * Forwards a click to UserCenterCardHolder.onMenuClicked with its holder; the more and settings
 * listeners route to the same handler.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class CardHelpClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    CardHelpClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View view) {
        UserCenterCardHolder.onMenuClicked(this.holder);
    }
}
