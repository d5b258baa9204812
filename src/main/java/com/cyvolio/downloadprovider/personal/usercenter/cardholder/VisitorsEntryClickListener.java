/*
 * Forwards clicks to handleVisitorsClick, the same handler VisitorsClickListener uses, so both
 * entries behave alike.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class VisitorsEntryClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    VisitorsEntryClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View v) {
        UserCenterCardHolder.handleVisitorsClick(this.holder);
    }
}
