/*
 * View model for choiceness feedback. bindInfo builds the request body and sends it on a
 * ThreadPools worker; bindInfoAt reports the chosen feedback and its position through
 * ChoicenessReporter. Both methods cast to ChoicenessFeedback, so any other FeedbackInfo type
 * throws ClassCastException.
 */
package com.cyvolio.downloadprovider.homepage.feedback;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.feedback.model.FeedbackInfo;
import com.cyvolio.downloadprovider.feedback.model.FeedbackViewModel;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;

import org.json.JSONObject;

public class ChoicenessFeedbackViewModel extends FeedbackViewModel {
    @Override
    public final void bindInfo(FeedbackInfo feedbackInfo) {
        ChoicenessFeedback choicenessFeedback = (ChoicenessFeedback) feedbackInfo;
        // An item with an empty resource type sends nothing and raises no error.
        if (!TextUtils.isEmpty(choicenessFeedback.resourceType)) {
            ChoicenessFeedbackOption choicenessFeedbackOption = new ChoicenessFeedbackOption();
            JSONObject toRequestJson = choicenessFeedback.toRequestJson();
            if (toRequestJson == null) {
                // A null body, such as from malformed actionText, throws on the calling thread
                // before any task is queued.
                throw new IllegalArgumentException("jsonObject can not null!");
            } else {
                ThreadPools.execute(new NegativeFeedbackTask(choicenessFeedbackOption, toRequestJson));
            }
        }
    }

    @Override
    public final void bindInfoAt(FeedbackInfo feedbackInfo, int i) {
        ChoicenessReporter.reportFeedback((ChoicenessFeedback) feedbackInfo, i);
    }
}
