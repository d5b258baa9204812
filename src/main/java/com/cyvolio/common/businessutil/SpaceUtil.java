package com.cyvolio.common.businessutil;

import android.os.Environment;
import android.os.StatFs;

/** Free space of the download storage. */
public final class SpaceUtil {
    private SpaceUtil() {
    }

    /** Free bytes of the external storage (0 when it is not there). */
    public static long getAvailableSpace() {
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }
}
