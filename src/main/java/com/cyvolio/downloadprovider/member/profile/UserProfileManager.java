package com.cyvolio.downloadprovider.member.profile;

import com.cyvolio.downloadprovider.member.task.newuser.NewUserManager;

/**
 * Keeps the user profile facts current; created at start (LoginPaymentTask), it starts the
 * new-user check that UserProfile reads.
 */
public final class UserProfileManager {
    public static final class Companion {
        private static final UserProfileManager INSTANCE = new UserProfileManager();

        private Companion() {
        }

        public static UserProfileManager getInstance() {
            return INSTANCE;
        }
    }

    private UserProfileManager() {
        NewUserManager.SingletonHolder.getInstance();
    }
}
