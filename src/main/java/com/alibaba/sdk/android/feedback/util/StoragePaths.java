package com.alibaba.sdk.android.feedback.util;

/**
 * Folders of the feedback page: photos taken for it and files it downloads.
 */
public final class StoragePaths {
    public static String imageDir = "";
    public static String downloadDir = "";

    private StoragePaths() {
    }
}
