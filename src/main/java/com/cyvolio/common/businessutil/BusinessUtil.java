package com.cyvolio.common.businessutil;

import com.cyvolio.common.androidutil.StorageUtil;

/** Business checks before a download action. */
public final class BusinessUtil {
    private BusinessUtil() {
    }

    /** Storage is mounted and has room. */
    public static boolean isStorageAvailable() {
        return com.cyvolio.common.androidutil.StorageUtil.isExternalStorageAvailable()
                && com.cyvolio.common.androidutil.StorageUtil.hasFreeSpace();
    }
}
