/*
 * Handles the banner's close button by dismissing the card's presenter, telling RedEnvelopeManager
 * that this task's banner was closed, and finally notifying the card's listener if one is set.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.view;

import android.view.View;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;

//转圈红包关闭
final class RedEnvelopeCardActionListener implements View.OnClickListener {
    final RedEnvelopeBannerCard card;

    RedEnvelopeCardActionListener(RedEnvelopeBannerCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // The presenter is non-null here because onViewCreated calls ensurePresenter before this
        // listener can receive clicks.
        card.presenter.dismiss();
        RedEnvelopeManager.getInstance();
        RedEnvelopeManager.onBannerClosed((TaskInfo) card.taskInfo);
        // cardListener comes from the base card and may be unset, so closing still works without
        // one.
        if (card.cardListener != null) {
            card.cardListener.onCardClosed();
        }
    }
}
