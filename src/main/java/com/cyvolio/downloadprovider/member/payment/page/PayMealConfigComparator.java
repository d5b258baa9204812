/*
 * Orders tiers by months, longest first, so 12 months sorts before 3. Null entries are placed
 * first, and equal months compare as 0.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import java.util.Comparator;

/**
 * 按月从大到小排序
 *
 */
public final class PayMealConfigComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {

        PayMealConfig f = (PayMealConfig) first;
        PayMealConfig s = (PayMealConfig) second;
        if (f == null) {
            return -1;
        }
        if (s == null) {
            return 1;
        }

        if (f.months > s.months) {
            return -1;
        } else if (f.months < s.months) {
            return 1;
        }

        return 0;
    }
}
