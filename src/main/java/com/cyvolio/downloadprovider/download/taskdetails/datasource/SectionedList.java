/*
 * Presents three lists as one indexed sequence: leadingItems, then a middle list, then
 * trailingItems. The middle list is normalItems while normalMode is true and alternateItems
 * otherwise. Both the total count and the lookup go through getCurrentList, so flipping normalMode
 * changes both at once.
 */
package com.cyvolio.downloadprovider.download.taskdetails.datasource;

import java.util.ArrayList;
import java.util.Collection;

public final class SectionedList<E> {
    public boolean alternateMode;
    public final ArrayList<E> alternateItems = new ArrayList();
    public boolean normalMode;
    public final ArrayList<E> normalItems = new ArrayList();
    public final ArrayList<E> leadingItems = new ArrayList();
    public final ArrayList<E> trailingItems = new ArrayList();

    /**
     * Starts in normal mode, which with getCurrentList selects normalItems for the middle
     * section.
     */
    public SectionedList() {
        this.normalMode = true;
        this.alternateMode = false;
    }

    public final int getTotalCount() {
        return (this.leadingItems.size() + getCurrentList().size()) + this.trailingItems.size();
    }

    public final E getItem(int index) {
        if (index >= 0) {
            // Out-of-range indexes return null. For example, with 2 leading, 3 middle and 1
            // trailing item, index 4 becomes 2 and gives middle item 2, and index 5 becomes 3 and
            // then gives trailing item 0.
            if (index < getTotalCount()) {
                int leadingSize = this.leadingItems.size();
                if (leadingSize > 0 && index < leadingSize) {
                    return this.leadingItems.get(index);
                }
                index -= leadingSize;
                ArrayList<E> currentList = getCurrentList();
                int dataSize = currentList.size();
                if (dataSize > 0 && index < dataSize) {
                    return currentList.get(index);
                }
                // This is reached only past the middle list, and the total-count check keeps the
                // index inside trailingItems.
                return this.trailingItems.get(index - dataSize);
            }
        }
        return null;
    }

    public final boolean addNormalItems(Collection<E> items) {
        // A null collection leaves the list unchanged and reports false.
        if (items == null) {
            return false;
        }
        return this.normalItems.addAll(items);
    }

    public final boolean addAlternateItems(Collection<E> items) {
        if (items == null) {
            return false;
        }
        return this.alternateItems.addAll(items);
    }

    // The middle section shows the normal items whenever normal mode is set.
    private ArrayList<E> getCurrentList() {
        // Otherwise the middle section uses alternateItems.
        return this.normalMode ? this.normalItems : this.alternateItems;
    }
}
