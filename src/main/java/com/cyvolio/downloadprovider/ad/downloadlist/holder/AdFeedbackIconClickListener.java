/*
 * Opens the feedback popup for an ad in the style "1" layout when its feedback icon is tapped. It
 * passes the holder's ad position as read at click time.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.holder;

import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

final class AdFeedbackIconClickListener implements View.OnClickListener {
    final LeftImageAdViewHolder holder;
    final AdItem2 item;


    AdFeedbackIconClickListener(LeftImageAdViewHolder leftImageAdViewHolder, AdItem2 adItem2) {
        this.holder = leftImageAdViewHolder;
        this.item = adItem2;
    }

    @Override
    public final void onClick(View view) {
        this.holder.feedbackHelper.showFeedback(view, this.item, this.holder.getAdPosition());
    }
}
