package com.cyvolio.downloadprovider.member.profile;

import com.cyvolio.downloadprovider.member.task.newuser.NewUserManager;

/**
 * Facts about the signed-in user that reports carry.
 */
public final class UserProfile {
    private UserProfile() {
    }

    /** The user still counts as new (has bought nothing yet), as the new-user offer check found. */
    public static boolean isNewUser() {
        return NewUserManager.SingletonHolder.getInstance().prefs.isNewUser();
    }
}
