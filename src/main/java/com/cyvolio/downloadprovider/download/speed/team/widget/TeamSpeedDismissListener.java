/*
 * Dismiss handler for the banner's team-speed dialog: when PaymentChecker reports a payment, it
 * re-runs the banner's onBannerCreated, and in every case it reports the dismissal.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedStats;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

final class TeamSpeedDismissListener implements DialogInterface.OnDismissListener {
    final TeamSpeedBannerItem bannerItem;

    TeamSpeedDismissListener(TeamSpeedBannerItem teamSpeedBannerItem) {
        this.bannerItem = teamSpeedBannerItem;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PaymentChecker.hasPaid()) {
            this.bannerItem.onBannerCreated();
        }
        TeamSpeedStats.reportDialogDismissed();
    }
}
