package com.cyvolio.common.businessutil;

import android.content.Context;

import com.cyvolio.common.AppContext;

import java.io.File;

/**
 * Where the app keeps its own files: the app-specific external directory when there is one, else
 * the internal files directory.
 */
public final class AppPathUtil {
    private AppPathUtil() {
    }

    public static String getAppRootPath() {
        Context context = AppContext.get();
        if (context == null) {
            return new File(System.getProperty("java.io.tmpdir"), "downloadprovider").getAbsolutePath();
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
