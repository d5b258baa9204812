/*
 * Passes a click on to UserCenterCardHolder.onMenuClicked with the captured holder, the same
 * handler the help and settings listeners use.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class CardMoreClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    CardMoreClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View view) {
        UserCenterCardHolder.onMenuClicked(this.holder);
    }
}
