/*
 * Sorts AnchorPoint items by ascending position, with null placed first. getAnchor uses it to
 * order a curve's points before returning.
 */
package com.cyvolio.downloadprovider.download.player.anchor.core;

import com.cyvolio.downloadprovider.download.player.anchor.AnchorPoint;

import java.util.Comparator;

/**
 * 升序排列的Comparator
 *
 */
public final class LineOrderComparator implements Comparator<AnchorPoint> {

    @Override
    public final int compare(AnchorPoint lhs, AnchorPoint rhs) {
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
