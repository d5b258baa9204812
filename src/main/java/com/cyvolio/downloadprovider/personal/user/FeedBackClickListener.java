/*
 * Click handler that records a "feedback" click with UserCenterReport and then opens the feedback
 * screen through AliFeedbackHelper for the owning FeedBackActivity.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.view.View;

import com.cyvolio.downloadprovider.personal.settings.feedback.AliFeedbackHelper;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;

final class FeedBackClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackClickListener(final FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UserCenterReport.reportClick("feedback", false);
        AliFeedbackHelper.openFeedback(activity);
    }
}
