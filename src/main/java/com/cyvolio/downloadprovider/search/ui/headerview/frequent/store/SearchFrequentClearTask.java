package com.cyvolio.downloadprovider.search.ui.headerview.frequent.store;

/**
 * Deletes every frequent search and site.
 */
public class SearchFrequentClearTask implements Runnable {
    @Override
    public void run() {
        try {
            SearchFrequentQuery.dao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
