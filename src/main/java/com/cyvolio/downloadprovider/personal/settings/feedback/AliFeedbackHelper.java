package com.cyvolio.downloadprovider.personal.settings.feedback;

import android.app.Activity;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.user.FeedBackActivity;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

/**
 * Opens the feedback form. The form is the H5 feedback page, told who writes (the signed-in user
 * id, 0 when signed out).
 */
public final class AliFeedbackHelper {
    public static final String FEEDBACK_URL = "https://feedback.example/h5/feedback/form.html";

    private AliFeedbackHelper() {
    }

    public static void openFeedback(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String url = FEEDBACK_URL + "?uid=" + LoginHelper.getUserId();
        CustomWebViewActivity.start(activity, "feedback", url, activity.getString(R.string.help_feedback_write), FeedBackActivity.class);
    }
}
