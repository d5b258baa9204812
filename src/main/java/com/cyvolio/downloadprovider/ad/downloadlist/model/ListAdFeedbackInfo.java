/*
 * Feedback record for an ad shown in the download task list, keeping the list item and its
 * position beside the ad that the base class stores as its data.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.model;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.feedback.AdFeedbackInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

public final class ListAdFeedbackInfo extends AdFeedbackInfo<AdItem2> {
    private TaskListItem listItem;
    public int position;

    public ListAdFeedbackInfo(AdItem2 ad, String from, String type, String description, TaskListItem listItem, int position) {
        super(ad, from, type, description);
        this.listItem = listItem;
        this.position = position;
        // The feedback dialog offers the ad reasons.
        this.feedbackType = "ad";
    }

    /**
     * Returns the ad passed to the constructor, which the base class keeps in data.
     */
    @Override
    public final AdItem2 getAd() {
        return this.data;
    }
}
