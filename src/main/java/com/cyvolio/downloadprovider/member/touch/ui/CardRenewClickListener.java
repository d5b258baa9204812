/*
 * Handles the card's action button with the same renewal jump as a bar tap, but reports the click
 * with the "renew" tag so the two entry points stay distinct in stats.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.view.View;

import com.cyvolio.downloadprovider.member.touch.TouchStatsReporter;

final class CardRenewClickListener implements View.OnClickListener {
    final TaskVipCardHolder holder;

    CardRenewClickListener(TaskVipCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.showRenewDialog();
        TouchStatsReporter.reportClick("dl_center_top", "renew", holder.renewData);
    }
}
