/*
 * Process-wide holder of two sets of task ids, one for tasks recorded as collected and one for
 * failed tasks. TaskCollectCallback updates these sets after collect requests.
 */
package com.cyvolio.downloadprovider.personal.lixianspace.data;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.HashSet;

public final class CollectedTaskIds {
    public HashSet<Long> collectedIds;
    public HashSet<Long> failedIds;

    /**
     * A holder class, so INSTANCE is built and the login listener registered on the first
     * getInstance call.
     */
    public static final class SingletonHolder {
        private static final CollectedTaskIds INSTANCE = new CollectedTaskIds();

        public static CollectedTaskIds getInstance() {
            return INSTANCE;
        }
    }

    private CollectedTaskIds() {
        this.collectedIds = new HashSet(16);
        this.failedIds = new HashSet(6);
        // Both sets are cleared when the login listener fires
        LoginHelper.getInstance().addFinishListener(new LoginLogoutListener(this));
    }
}
