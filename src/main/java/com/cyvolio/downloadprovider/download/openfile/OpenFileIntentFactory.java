package com.cyvolio.downloadprovider.download.openfile;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cyvolio.downloadprovider.download.control.DownloadControl;

import java.io.File;

/**
 * Makes the intent that opens a downloaded file with one chosen app.
 */
public final class OpenFileIntentFactory {
    private static final OpenFileIntentFactory INSTANCE = new OpenFileIntentFactory();

    private OpenFileIntentFactory() {
    }

    public static OpenFileIntentFactory getInstance() {
        return INSTANCE;
    }

    /** Views the file with the activity of resolveInfo; null without a path or an activity. */
    public Intent createIntent(Context context, String path, ResolveInfo resolveInfo) {
        if (path == null || path.isEmpty() || resolveInfo == null || resolveInfo.activityInfo == null) {
            return null;
        }
        Intent intent = DownloadControl.viewIntent(new File(path));
        intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
        return intent;
    }
}
