/*
 * Handles a tap anywhere on the VIP card item: opens the renewal page through the holder, then
 * reports a click tagged "bar" for the download-center top slot.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.view.View;

import com.cyvolio.downloadprovider.member.touch.TouchStatsReporter;

final class CardBarClickListener implements View.OnClickListener {
    final TaskVipCardHolder holder;

    CardBarClickListener(TaskVipCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.showRenewDialog();
        TouchStatsReporter.reportClick("dl_center_top", "bar", holder.renewData);
    }
}
