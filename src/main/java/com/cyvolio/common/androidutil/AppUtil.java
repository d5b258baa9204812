package com.cyvolio.common.androidutil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Whether an app is installed, and starting it. */
public class AppUtil {
    protected AppUtil() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return PackageUtil.isPackageInstalled(context, packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        return PackageUtil.isPackageInstalled(context, packageName);
    }

    /** Starts the app's launcher activity; false when it has none or is not installed. */
    public static boolean launchApp(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
