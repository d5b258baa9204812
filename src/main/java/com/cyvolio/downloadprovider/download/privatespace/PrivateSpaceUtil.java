package com.cyvolio.downloadprovider.download.privatespace;

/**
 * File-name helpers for matching records against tasks kept in the private space.
 */
public final class PrivateSpaceUtil {
    private PrivateSpaceUtil() {
    }

    /**
     * Two names denote the same file when they are equal ignoring case and the leading dots that
     * hide a file. A null or empty name matches nothing.
     */
    public static boolean isSameFileName(String name, String otherName) {
        if (name == null || otherName == null) {
            return false;
        }
        String a = stripHidden(name);
        String b = stripHidden(otherName);
        return !a.isEmpty() && a.equalsIgnoreCase(b);
    }

    private static String stripHidden(String name) {
        int i = 0;
        while (i < name.length() && name.charAt(i) == '.') {
            i++;
        }
        return name.substring(i);
    }
}
