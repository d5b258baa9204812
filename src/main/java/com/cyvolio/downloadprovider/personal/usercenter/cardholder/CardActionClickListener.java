/*
 * Forwards a click to UserCenterCardHolder.onActionClicked with the holder captured at
 * construction, the same target CardSecondaryClickListener uses.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class CardActionClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    CardActionClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View view) {
        UserCenterCardHolder.onActionClicked(this.holder);
    }
}
