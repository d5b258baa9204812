package com.cyvolio.common.androidutil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/** Downloaded APK files: what app they hold, whether it is installed, installing and opening it. */
public class ApkUtil extends AppUtil {
    /** Install states: not installed, an older version installed, this version, a newer one. */
    public static final int STATE_NOT_INSTALLED = 1;
    public static final int STATE_OLDER_INSTALLED = 2;
    public static final int STATE_SAME_INSTALLED = 4;
    public static final int STATE_NEWER_INSTALLED = 5;

    protected ApkUtil() {
    }

    public static final class ApkInfo {
        final String packageName;
        final long versionCode;

        ApkInfo(String packageName, long versionCode) {
            this.packageName = packageName;
            this.versionCode = versionCode;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /** The app in the APK file, or null when the file is no readable APK. */
    public static ApkInfo getApkInfo(String path) {
        android.content.Context ctx = com.cyvolio.common.AppContext.get();
        if (ctx == null || path == null || !new File(path).isFile()) {
            return null;
        }
        PackageInfo info = ctx.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info == null) {
            return null;
        }
        return new ApkInfo(info.packageName, Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
    }

    public static int getInstallState(Context context, ApkInfo apk) {
        if (apk == null) {
            return STATE_NOT_INSTALLED;
        }
        try {
            PackageInfo installed = context.getPackageManager().getPackageInfo(apk.packageName, 0);
            long v = Build.VERSION.SDK_INT >= 28 ? installed.getLongVersionCode() : installed.versionCode;
            return v < apk.versionCode ? STATE_OLDER_INSTALLED : v == apk.versionCode ? STATE_SAME_INSTALLED : STATE_NEWER_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            return STATE_NOT_INSTALLED;
        }
    }

    /** The app of the APK file is installed (in any version). */
    public static boolean isInstalled(Context context, String apkPath) {
        ApkInfo info = getApkInfo(apkPath);
        return info != null && PackageUtil.isPackageInstalled(context, info.packageName);
    }

    /** Opens the system installer for the APK file. */
    public static boolean installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        if (!file.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            return false;
        }
    }
}
