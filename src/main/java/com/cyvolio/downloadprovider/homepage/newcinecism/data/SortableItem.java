/*
 * Tags any payload with an integer key so lists of items sort by that key in ascending order.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.support.annotation.NonNull;

public final class SortableItem implements Comparable {
    public Object payload;
    public int sortKey;

    public SortableItem(int sortKey, Object payload) {
        this.sortKey = sortKey;
        this.payload = payload;
    }

    public final int compareTo(@NonNull Object another) {
        // For keys 3 and 5 this returns -2, which places 3 first.
        return this.sortKey - ((SortableItem) another).sortKey;
    }
}
