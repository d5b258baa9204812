package com.cyvolio.downloadprovider.ad.downloadlist.model;

import com.cyvolio.downloadprovider.ad.feedback.AdFeedbackViewModel;

/**
 * Feedback on the ad rows of the download list, shared by the rows of one list fragment.
 */
public final class DownloadListAdFeedbackViewModel extends AdFeedbackViewModel<ListAdFeedbackInfo> {
}
