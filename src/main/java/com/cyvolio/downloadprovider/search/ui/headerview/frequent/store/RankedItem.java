package com.cyvolio.downloadprovider.search.ui.headerview.frequent.store;

/**
 * A configured entry with its place in the list: extra is the address, label the name shown.
 */
public class RankedItem implements Comparable<RankedItem> {
    public int rank;
    public String extra;
    public String label;

    public RankedItem(int rank, String extra, String label) {
        this.rank = rank;
        this.extra = extra;
        this.label = label;
    }

    @Override
    public int compareTo(RankedItem other) {
        return Integer.compare(rank, other.rank);
    }
}
