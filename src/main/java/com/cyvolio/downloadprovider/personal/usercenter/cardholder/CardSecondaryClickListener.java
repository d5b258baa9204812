/*
 * Passes a click to UserCenterCardHolder.onActionClicked with the captured holder, so it behaves
 * the same as a click handled by CardActionClickListener.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class CardSecondaryClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    CardSecondaryClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View view) {
        UserCenterCardHolder.onActionClicked(this.holder);
    }
}
