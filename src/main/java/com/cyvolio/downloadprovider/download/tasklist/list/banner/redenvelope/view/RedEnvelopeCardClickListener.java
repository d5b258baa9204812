/*
 * Handles a tap on the banner's action view: it reports the click with the conditions' user_type,
 * then lets the presenter react using the card's context.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.view;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

//转圈红包点击
final class RedEnvelopeCardClickListener implements View.OnClickListener {
    final RedEnvelopeBannerCard card;

    RedEnvelopeCardClickListener(RedEnvelopeBannerCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // The report is skipped when no conditions were bound, but the presenter may still handle
        // the click.
        if (card.conditionsInfo != null) {
            DownloadReporter.reportRedEnvelopeClick(card.conditionsInfo.user_type);
        }
        // Without a context or presenter the tap only reports and does nothing visible.
        if (card.context != null && card.presenter != null) {
            card.presenter.onBannerClick(card.context);
        }
    }
}
