/*
 * Feedback record for a choiceness feed item that keeps the item's resource type and builds the
 * negative-feedback request body. toRequestJson returns resource_type and resource_id at the top
 * level, a nested feedback object with the reason text and a string reason_code, and ext_data
 * parsed from the item's actionText or an empty object.
 */
package com.cyvolio.downloadprovider.homepage.feedback;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.feedback.model.FeedbackConfig;
import com.cyvolio.downloadprovider.feedback.model.FeedbackInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChoicenessFeedback extends FeedbackInfo<ChoicenessItem2> {
    public final String resourceType;

    public ChoicenessFeedback(@NonNull String str, String str2, @NonNull ChoicenessItem2 choicenessItem, String str3, String str4, String str5) {
        super(str, str2, choicenessItem, "choiceness", str3, str4, str5);
        this.resourceType = choicenessItem.resType;
    }

    public final JSONObject toRequestJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("resource_type", this.resourceType);
            jSONObject.put("resource_id", this.feedbackId);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("reason", this.description);
            jSONObject2.put("reason_code", this.sortIndex + "");
            // block_userid is added only for the defriend-author reason code, and it carries the
            // inherited imageUrl value.
            if (FeedbackConfig.FEED_BACK_REASON.CHOICENESS_DEFRIEND_AUTHOR.reasonCode == this.sortIndex) {
                jSONObject2.put("block_userid", this.imageUrl);
            }
            jSONObject.put("feedback", jSONObject2);
            // actionText must be JSON object text; malformed text throws JSONException and the
            // whole method returns null.
            if (!TextUtils.isEmpty(((ChoicenessItem2) this.data).actionText)) {
                jSONObject.put("ext_data", new JSONObject(((ChoicenessItem2) this.data).actionText));
            } else {
                jSONObject.put("ext_data", new JSONObject());
            }
            return jSONObject;
        } catch (JSONException e) {
            // Every JSON failure returns null; ChoicenessFeedbackViewModel turns a null into
            // IllegalArgumentException.
            return null;
        }
    }
}
