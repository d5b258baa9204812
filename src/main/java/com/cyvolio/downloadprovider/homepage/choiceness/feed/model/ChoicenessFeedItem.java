package com.cyvolio.downloadprovider.homepage.choiceness.feed.model;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;

/**
 * An entry of the home feed: its unique item id (made locally when the server gives none), the
 * resource it shows and how it arrived (pull, auto refresh, load more).
 */
public class ChoicenessFeedItem extends FeedItemIndex {
    public String itemId;
    public String resourceId;
    public String resType;
    public ChoicenessReporter.RefreshType refreshType;

    public boolean isAd() {
        return false;
    }
}
