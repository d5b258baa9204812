package com.cyvolio.downloadprovider.search.ui.headerview.frequent.store;

/**
 * A row of SEARCH_FREQUENT_INFO: a searched word, or a visited site (host and page path), with
 * when it was last used and how often.
 */
public class SearchFrequentInfo {
    public Long rowId;
    public String word;
    public String host;
    public String path;
    public long operateTime;
    public int count;

    public SearchFrequentInfo() {
    }

    public SearchFrequentInfo(Long rowId, String word, String host, String path, long operateTime, int count) {
        this.rowId = rowId;
        this.word = word;
        this.host = host;
        this.path = path;
        this.operateTime = operateTime;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchFrequentInfo)) {
            return false;
        }
        SearchFrequentInfo other = (SearchFrequentInfo) o;
        if (rowId != null && other.rowId != null) {
            return rowId.equals(other.rowId);
        }
        return eq(word, other.word) && eq(host, other.host);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (word != null ? word.hashCode() : 0) * 31 + (host != null ? host.hashCode() : 0);
    }
}
