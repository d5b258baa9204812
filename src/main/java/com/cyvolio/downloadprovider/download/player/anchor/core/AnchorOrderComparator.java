/*
 * Sorts AnchorLike items by ascending position, with null placed first. For positions 30 and 12
 * the difference is 18, so it returns 1.
 */
package com.cyvolio.downloadprovider.download.player.anchor.core;

import com.cyvolio.downloadprovider.download.player.anchor.AnchorLike;

import java.util.Comparator;

/**
 * 升序排列的comparator
 *
 */
final class AnchorOrderComparator implements Comparator<AnchorLike> {

    final AnchorCache owner;

    AnchorOrderComparator(AnchorCache cache) {
        owner = cache;
    }

    @Override
    public int compare(AnchorLike lhs, AnchorLike rhs) {
        if (null == lhs) {
            return -1;
        }
        if (null == rhs) {
            return 1;
        }
        int diff = lhs.position - rhs.position;
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        }
        return 0;
    }
}
