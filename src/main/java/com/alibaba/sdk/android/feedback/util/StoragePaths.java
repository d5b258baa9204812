package com.alibaba.sdk.android.feedback.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the feedback page: photos taken for it and files it downloads.
 */
public final class StoragePaths {
    public static String imageDir = "";
    public static String downloadDir = "";

    private StoragePaths() {
    }

    public static void init(Context context) {
        File base = new File(context.getFilesDir(), "feedback");
        imageDir = new File(base, "images").getAbsolutePath();
        downloadDir = new File(base, "download").getAbsolutePath();
    }
}
