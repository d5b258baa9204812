/*
 * Runs once, before the holder's ad view is drawn: it unregisters itself, tells the holder the ad
 * layout is ready, and reports exposure of the AdItem stored as the view's tag unless the holder
 * is already marked reported.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.ViewTreeObserver;

import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;

final class CardPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final UserCenterCardHolder holder;

    CardPreDrawListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final boolean onPreDraw() {
        this.holder.adView.getViewTreeObserver().removeOnPreDrawListener(this);
        UserCenterCardHolder.onAdLayoutReady(this.holder);
        if (!this.holder.reported) {
            UserCenterReport.reportAdExposure((AdItem) this.holder.adView.getTag());
            UserCenterCardHolder.onAdExposed(this.holder);
        }
        // Returning false cancels this drawing pass; later passes draw normally because the
        // listener is gone.
        return false;
    }
}
