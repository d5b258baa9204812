package com.cyvolio.downloadprovider.ad.home.model;

import com.cyvolio.downloadprovider.ad.feedback.AdFeedbackViewModel;

/**
 * Feedback on the home feed's ad cards (one per feed page).
 */
public final class HomeAdFeedbackViewModel extends AdFeedbackViewModel<HomeAdFeedback> {
}
