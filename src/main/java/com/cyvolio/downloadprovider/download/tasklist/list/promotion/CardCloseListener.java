/*
 * Close handler for the cooperation card. It removes the card's list item through the host when
 * one is set, and records the close time in whole seconds under a preference key even when there
 * is no host.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.promotion;

import android.view.View;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

final class CardCloseListener implements View.OnClickListener {
    final CooperationCardHolder holder;

    CardCloseListener(CooperationCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.dlCenterHost != null) {
            holder.dlCenterHost.removeItem(holder.listItem);
        }
        // 记录点击关闭icon时间
        InitPrefs.setLong(BrothersApplication.getInstance(), "exchange_download_card_close_time",
                System.currentTimeMillis() / 1000L);
    }
}
