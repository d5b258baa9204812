/*
 * Common setter that lets callers show or hide a card element without knowing whether it is a
 * plain view or a tip controller.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.card.visibility;

public interface VisibilityTarget {
    void setVisibility(int visibility);
}
