package com.cyvolio.downloadprovider.homepage.choiceness.feed;

/**
 * Handles the answer of a feed request (a FeedPage, or null when the request failed).
 */
public interface Callback {
    void onResponse(Object response);
}
