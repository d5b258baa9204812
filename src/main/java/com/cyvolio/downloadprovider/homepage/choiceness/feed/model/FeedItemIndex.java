package com.cyvolio.downloadprovider.homepage.choiceness.feed.model;

import java.util.List;

/**
 * Where a feed item came from: its id, the page and refresh batch that brought it, and its position
 * in that page (reported with every click and show).
 */
public class FeedItemIndex {
    public String id;
    public String batchId;
    public int pageNumber;
    public int position;

    /** The index of the item with the same id in the list, or -1. */
    public static int indexOf(ChoicenessFeedItem item, List<ChoicenessFeedItem> items) {
        if (item == null || items == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            ChoicenessFeedItem other = items.get(i);
            if (other == item || (other != null && item.itemId != null && item.itemId.equals(other.itemId))) {
                return i;
            }
        }
        return -1;
    }
}
