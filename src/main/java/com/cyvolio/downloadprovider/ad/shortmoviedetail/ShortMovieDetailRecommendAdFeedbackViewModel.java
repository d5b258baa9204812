/*
 * Feedback view model whose bindInfoAt is empty, so it binds nothing at any position.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import com.cyvolio.downloadprovider.ad.feedback.AdFeedbackViewModel;
import com.cyvolio.downloadprovider.feedback.model.FeedbackInfo;

public class ShortMovieDetailRecommendAdFeedbackViewModel extends AdFeedbackViewModel {
    @Override
    public final void bindInfoAt(FeedbackInfo feedbackInfo, int position) {
    }
}
