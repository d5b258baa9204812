package com.cyvolio.common.androidutil;

/** App install checks and start (AppUtil) under the name some callers use. */
public final class AppPackageUtil extends AppUtil {
    private AppPackageUtil() {
    }
}
