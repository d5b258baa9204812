package com.cyvolio.common.androidutil;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/** External storage state. */
public final class StorageUtil {
    /** Free bytes below which the storage counts as full. */
    private static final long MIN_FREE = 10L * 1024 * 1024;

    private StorageUtil() {
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasFreeSpace() {
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null || !dir.exists()) {
            return false;
        }
        try {
            StatFs fs = new StatFs(dir.getPath());
            return fs.getAvailableBytes() > MIN_FREE;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** A second storage volume (an SD card) when the device has one, else the primary external storage. */
    public static final class SecondaryStorage {
        private static String path;

        private SecondaryStorage() {
        }

        public static void init(Context context) {
            File[] dirs = context.getExternalFilesDirs(null);
            if (dirs != null && dirs.length > 1 && dirs[1] != null) {
                String p = dirs[1].getPath();
                int idx = p.indexOf("/Android/");
                path = idx > 0 ? p.substring(0, idx) : p;
            } else {
                path = Environment.getExternalStorageDirectory().getPath();
            }
        }

        public static String getPath() {
            if (path == null) {
                path = Environment.getExternalStorageDirectory().getPath();
            }
            return path;
        }
    }
}
