/*
 * Receives the outcome of a topic feed request: a parsed FeedPage on success, nothing on failure.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

public interface TopicCallback {

    void onSuccess(FeedPage feedPage);

    void onFailure();
}
