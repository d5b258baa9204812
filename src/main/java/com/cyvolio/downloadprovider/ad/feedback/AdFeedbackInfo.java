/*
 * Feedback record with a generic payload, where subclasses name the ad it concerns.
 */
package com.cyvolio.downloadprovider.ad.feedback;

import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.feedback.model.FeedbackInfo;

public abstract class AdFeedbackInfo<DATA> extends FeedbackInfo<DATA> {
    public AdFeedbackInfo(DATA data, String from, String type, String description) {
        super(data, from, type, description);
    }


    /**
     * May return null; buildReportJson then returns null and no report is sent.
     */
    @Nullable
    public abstract AdItem2 getAd();
}
