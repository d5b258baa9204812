/*
 * Comparator that orders play records by lastPlayTimestamp from newest to oldest by comparing rhs
 * against lhs; for example, times 5 and 9 sort as 9, then 5.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import java.util.Comparator;

final class PlayRecordTimeComparator implements Comparator {
    final PlayRecordLoadCallback outer;

    PlayRecordTimeComparator(PlayRecordLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return Long.valueOf(((VideoPlayRecord) rhs).lastPlayTimestamp).compareTo(Long.valueOf(((VideoPlayRecord) lhs).lastPlayTimestamp));
    }
}
