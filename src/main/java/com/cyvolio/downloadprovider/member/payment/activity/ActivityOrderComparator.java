/*
 * Orders ActivityItem objects by their priority field.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import java.util.Comparator;

// sorts items by descending priority
final class ActivityOrderComparator implements Comparator {
    final ActivityDataSource readDataSource;

    ActivityOrderComparator(ActivityDataSource readDataSource) {
        this.readDataSource = readDataSource;
    }

    /**
     * For priorities 5 and 3 this returns -1, so 5 goes first, and equal priorities return 0.
     * Using comparisons instead of subtraction avoids int overflow, and objects that are not
     * ActivityItem throw ClassCastException.
     */
    public final int compare(Object obj, Object obj2) {
        ActivityItem first = (ActivityItem) obj;
        ActivityItem second = (ActivityItem) obj2;
        int firstPriority = first.priority;
        int secondPriority = second.priority;
        if (firstPriority < secondPriority) {
            return 1;
        }
        if (firstPriority > secondPriority) {
            return -1;
        }
        return 0;
    }
}
