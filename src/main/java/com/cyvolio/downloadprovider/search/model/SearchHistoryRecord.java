package com.cyvolio.downloadprovider.search.model;

/**
 * One entry of the search history: what was searched (a word or an address) and when.
 */
public class SearchHistoryRecord {
    public String keyword;
    public long time;

    public SearchHistoryRecord(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }
}
