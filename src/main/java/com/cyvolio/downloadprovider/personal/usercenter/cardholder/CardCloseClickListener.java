/*
 * Forwards a click to UserCenterCardHolder.onCloseClicked, passing the holder captured at
 * construction so the static handler acts on that card.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class CardCloseClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    CardCloseClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View view) {
        UserCenterCardHolder.onCloseClicked(this.holder);
    }
}
