/*
 * Handles the choice made in an ad feedback dialog for one AdData. Both paths dismiss the dialog,
 * drop the ad from the home list and report the feedback; submitting also posts the user's text to
 * the server.
 */
package com.cyvolio.video.home.fragment;

import android.content.Context;

import com.michael.corelib.internet.InternetClient;
import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.ad2.AdExposureReporter;
import com.cyvolio.video.ad2.feedback.AdFeedbackRequest;
import com.cyvolio.video.ad2.feedback.FeedbackResponseCallback;
import com.cyvolio.video.ad2.feedback.view.BaseFeedbackDialog;
import com.cyvolio.video.ad2.feedback.view.FeedbackInfoItem;

final class FeedbackListener implements com.cyvolio.video.ad2.feedback.view.FeedbackListener {
    final HomeFragment fragment;
    /**
     * The ad the dialog was opened for; it is both the item removed and the one reported.
     */
    final AdData adData;

    FeedbackListener(HomeFragment fragment, AdData adData) {
        this.fragment = fragment;
        this.adData = adData;
    }

    @Override
    public final void onItemClick(BaseFeedbackDialog dialog, FeedbackInfoItem item) {
        dialog.dismiss();
        // The adapter may be absent, in which case only the report is sent.
        if(this.fragment.homeAdapter != null) {
            this.fragment.homeAdapter.removeItem(this.adData);
        }

        // The elapsed value is milliseconds since the fragment's bannerAdLoadTime, e.g. loaded at
        // 10000 and chosen at 14500 gives 4500; the item title names the chosen entry.
        AdExposureReporter.reportFeedback(this.adData, "", System.currentTimeMillis() - this.fragment.bannerAdLoadTime, item.getTitle());
    }

    @Override
    public final void onSubmit(BaseFeedbackDialog dialog, FeedbackInfoItem item, String content) {
        dialog.dismiss();
        if(this.fragment.homeAdapter != null) {
            this.fragment.homeAdapter.removeItem(this.adData);
        }

        Context context = this.fragment.getContext();
        // The request carries the ad, the item's ad type and the free text content, and is posted
        // with a FeedbackResponseCallback.
        AdFeedbackRequest request = new AdFeedbackRequest(this.adData, item.getAd_type(), content);
        InternetClient.getInstance(context).postRequest(request, new FeedbackResponseCallback());
        AdExposureReporter.reportFeedback(this.adData, "", System.currentTimeMillis() - this.fragment.bannerAdLoadTime, item.getTitle());
    }
}
