/*
 * Saves a page's JSON as the last page (an empty string for null JSON) for CacheLoadTask to read
 * later.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.feed;

import org.json.JSONObject;

final class SaveLastPageTask implements Runnable {
    final FeedManager manager;
    final JSONObject json;

    SaveLastPageTask(FeedManager manager, JSONObject json) {
        this.manager = manager;
        this.json = json;
    }

    public final void run() {
        String pageJson = this.json == null ? "" : this.json.toString();
        this.manager.prefs.preferences.edit().putString("last_page", pageJson).apply();
        // Empties the feedback ids along with the new page, so the filter in CacheLoadTask starts
        // empty.
        this.manager.prefs.preferences.edit().putString("feedback_ids", "").apply();
    }
}
