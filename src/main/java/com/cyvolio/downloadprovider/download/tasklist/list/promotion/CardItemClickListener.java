/*
 * Tapping the card opens the cooperation dialog for the bound item; nothing happens until bind has
 * set cardData with a non-null item.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.promotion;

import android.view.View;

import com.cyvolio.downloadprovider.cooperation.ui.CooperationDialogManager;

final class CardItemClickListener implements View.OnClickListener {
    final CooperationCardHolder holder;

    CardItemClickListener(CooperationCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.cardData != null && holder.cardData.cooperationItem != null) {
            CooperationDialogManager.getInstance().showDialog(
                    holder.getContext(), holder.cardData.cooperationItem, "");
        }
    }
}
