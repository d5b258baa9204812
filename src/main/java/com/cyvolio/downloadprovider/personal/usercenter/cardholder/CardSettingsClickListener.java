/*
 * Routes a click to UserCenterCardHolder.onMenuClicked with the captured holder, sharing that
 * handler with the help and more listeners.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class CardSettingsClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    CardSettingsClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View view) {
        UserCenterCardHolder.onMenuClicked(this.holder);
    }
}
