package com.cyvolio.common.androidutil;

/** APK install checks (ApkUtil) under the name some callers use. */
public final class ApkInstallUtil extends ApkUtil {
    private ApkInstallUtil() {
    }
}
