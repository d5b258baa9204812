package com.cyvolio.downloadprovider.web.website;

/**
 * Asks the page that shows a website list to load it again.
 */
public interface WebsiteListener {
    void onRefresh();
}
