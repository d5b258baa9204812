/*
 * Runnable posted by RevokeProtocolDispatch that restarts the app. It finishes every activity
 * tracked by AppLifeCycle, starts AppLifeCycle.RestartSrv with a launch description packed into
 * extras, and then passes the same description intent to AppLifeCycle.handleExitRequest.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.app.AppLifeCycle;

final class AppRestartRunnable implements Runnable {
    final RevokeProtocolDispatch outer;
    final Context context;

    AppRestartRunnable(RevokeProtocolDispatch outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    @Override
    public final void run() {
        // Open activities are finished first, before the restart target is started from the
        // context captured at construction.
        AppLifeCycle.getInstance().finishActivities();
        AppLifeCycle instance = AppLifeCycle.getInstance();
        Context context = this.context;
        Intent intent = new Intent();
        ComponentName component = intent.getComponent();
        Intent intent2 = new Intent(context, AppLifeCycle.RestartSrv.class);
        // FLAG_ACTIVITY_NEW_TASK when not started from an Activity
        int i = context instanceof Activity ? 0 : 268435456;
        intent2.addFlags(i);
        // The _ACTION_, _DATA_ and extras are taken from intent, not intent2. When intent has no
        // component, the _PKG_ and _CLS_ extras become empty strings rather than null.
        Intent intent3 = intent2.putExtras(intent).putExtra("_ACTION_", intent.getAction()).putExtra("_DATA_", intent.getDataString()).putExtra("_PKG_", component != null ? component.getPackageName() : "").putExtra("_CLS_", component != null ? component.getClassName() : "");
        context.startActivity(intent3);
        // handleExitRequest gets the description intent itself, not the one that was started.
        instance.handleExitRequest(289, 500, intent);
    }
}
