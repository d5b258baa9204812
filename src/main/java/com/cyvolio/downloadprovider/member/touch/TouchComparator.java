/*
 * Orders touches by ascending level, so higher-priority touches (lower level) come first: levels
 * 3, 1, 2 sort to 1, 2, 3. Equal levels compare as 0, so the stable Collections.sort keeps their
 * server order.
 */
package com.cyvolio.downloadprovider.member.touch;

import java.util.Comparator;

final class TouchComparator implements Comparator {
    final TouchManager mManager;

    TouchComparator(TouchManager manager) {
        mManager = manager;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        MemberTouch left = (MemberTouch) lhs;
        MemberTouch right = (MemberTouch) rhs;
        if (left.level > right.level) {
            return 1;
        } else {
            return left.level < right.level ? -1 : 0;
        }
    }
}
