/*
 * Handles the cut line dialog's action button. Users below super VIP are sent to payment with a
 * fallback ad built from fixed placement strings, and the dialog is dismissed in every case.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.view.View;

import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedUtil;
import com.cyvolio.downloadprovider.member.advertisement.FallbackAd;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

final class OpenVipClickListener implements View.OnClickListener {

    private final TeamSpeedCutLineDialog dialog;

    OpenVipClickListener(TeamSpeedCutLineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Super VIP users see the acknowledge label, so for them the click only closes the dialog.
        if (!PaymentChecker.isSuperVip()) {
            TeamSpeedUtil.launchPayFromBanner(dialog.mCtx, new FallbackAd("", "dl_center_popup", ""));
        }
        dialog.dismiss();
    }
}
