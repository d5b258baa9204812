/*
 * Handles the card's close button: closes the card's touch data in TouchManager, reports a "close"
 * click, then tells the card listener the card closed and the list needs redrawing.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.view.View;

import com.cyvolio.downloadprovider.member.touch.TouchManager;
import com.cyvolio.downloadprovider.member.touch.TouchStatsReporter;

final class CardCloseClickListener implements View.OnClickListener {
    final TaskVipCardHolder holder;

    CardCloseClickListener(TaskVipCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        TouchManager.Holder.getInstance().closeTouch(holder.renewData);
        TouchStatsReporter.reportClick("dl_center_top", "close", holder.renewData);
        // The listener comes from the binder callback set in the holder's constructor and
        // renewData from bind, so both must exist before a click.
        CardListener listener = holder.listener;
        listener.onCardClosed();
        listener.refreshList();
    }
}
