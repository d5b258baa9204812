/*
 * Background job run through ThreadPools that queues a JsonPostRequest carrying the prepared body
 * to the negative-feedback endpoint using the requester's addRequest.
 */
package com.cyvolio.downloadprovider.homepage.feedback;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONObject;

final class NegativeFeedbackTask implements Runnable {
    final ChoicenessFeedbackOption requester;
    final JSONObject requestJson;

    NegativeFeedbackTask(ChoicenessFeedbackOption choicenessFeedbackOption, JSONObject jSONObject) {
        this.requester = choicenessFeedbackOption;
        this.requestJson = jSONObject;
    }

    @Override
    public final void run() {
        this.requester.addRequest(new JsonPostRequest(1, "https://api.service.example/feedback/v1/negative", this.requestJson, null, null));
    }
}
