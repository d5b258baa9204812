/*
 * Deep-link action for the /revoke_protocol path. It clears the stored privacy agreement, kills
 * the app's sub-processes on a pool thread through ProcessKillRunnable, and after one second runs
 * AppRestartRunnable to finish the activities and restart.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.util.DelayedTaskRunner;
import com.cyvolio.downloadprovider.launch.prefs.LaunchPrefs;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;

final class RevokeProtocolDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (!(LaunchUriUtils.isXunleiAppUri(uri) && "/revoke_protocol".equals(uri.getPath()))) {
            return false;
        }
        return true;
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        // The flag is written first, while this process is certain to still be running, before any
        // process is killed or restarted.
        LaunchPrefs.putBoolean("agree_privacy", false);
        ThreadPools.execute(new ProcessKillRunnable(this));
        // The 1000 ms delay lets the kill task start before the restart. Nothing else orders the
        // two.
        DelayedTaskRunner.postDelayed(new AppRestartRunnable(this, context), 1000L);
    }
}
