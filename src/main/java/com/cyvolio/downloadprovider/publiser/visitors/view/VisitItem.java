package com.cyvolio.downloadprovider.publiser.visitors.view;

/**
 * One row of the visitors list: 1 = visitor, 2 = tip text, 3 = action row.
 */
public final class VisitItem {
    public final int viewType;
    public final Object data;

    public VisitItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }
}
