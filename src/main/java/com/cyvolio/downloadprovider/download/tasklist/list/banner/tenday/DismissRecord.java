/*
 * In-memory set of dismissed keys that lasts for the process. Each key is prefixed with the
 * current user id, with no separator. A mark made under one user is therefore not seen after the
 * user id changes.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.HashSet;

public final class DismissRecord {
    private static HashSet<String> dismissedKeys = new HashSet<>();

    private static String userScopedKey(String str) {
        LoginHelper.getInstance();
        return LoginHelper.getUserId() + str;
    }

    public static void markDismissed(String str) {
        dismissedKeys.add(userScopedKey(str));
    }

    public static void unmarkDismissed(String str) {
        dismissedKeys.remove(userScopedKey(str));
    }

    public static boolean isDismissed(String str) {
        return dismissedKeys.contains(userScopedKey(str));
    }
}
