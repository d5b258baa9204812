/*
 * Handles a submitted ad feedback choice: for any reason other than not interested, it sends the
 * feedback report on a thread pool and tells the ad a feedback was made. Whenever the ad is
 * present, it also marks it disliked with the source "manual" and the user's description, whatever
 * the reason.
 */
package com.cyvolio.downloadprovider.ad.feedback;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.ad.common.dislike.AdDislikeInfo;
import com.cyvolio.downloadprovider.feedback.model.FeedbackConfig;
import com.cyvolio.downloadprovider.feedback.model.FeedbackInfo;
import com.cyvolio.downloadprovider.feedback.model.FeedbackViewModel;

public abstract class AdFeedbackViewModel<FEED_BACK_INFO extends AdFeedbackInfo> extends FeedbackViewModel {
    @Override
    public final void bindInfo(FeedbackInfo data) {
        // The cast assumes bindInfo only receives AdFeedbackInfo; any other FeedbackInfo throws
        // ClassCastException here.
        AdFeedbackInfo info = (AdFeedbackInfo) data;
        if (info.sortIndex != FeedbackConfig.FEED_BACK_REASON.AD_NOT_INTERESTED.reasonCode) {
            ThreadPools.execute(new AdFeedbackReportTask(info));
            if (info.getAd() != null) {
                info.getAd().reportFeedback();
            }
        }
        if (info.getAd() != null) {
            info.getAd().dislike(new AdDislikeInfo("manual", info.description));
        }
    }

    @Override
    public void bindInfoAt(FeedbackInfo data, int sortIndex) {

    }
}
