package com.cyvolio.common.businessutil;

/** External storage state (com.cyvolio.common.androidutil.StorageUtil) under the package some callers import. */
public final class StorageUtil {
    private StorageUtil() {
    }

    public static boolean hasFreeSpace() {
        return com.cyvolio.common.androidutil.StorageUtil.hasFreeSpace();
    }

    public static boolean isExternalStorageAvailable() {
        return com.cyvolio.common.androidutil.StorageUtil.isExternalStorageAvailable();
    }
}
