/*
 * Declares a single completion hook, onComplete, with no arguments or result.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

public interface TopicActionCallback {

    void onComplete();
}
