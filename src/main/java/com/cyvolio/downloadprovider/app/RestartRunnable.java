/*
 * Relaunches the app from the RestartSrv. It takes the package's launch intent and overlays
 * optional data, action and an explicit component taken from extras on the service's own intent.
 * It then copies all of that intent's extras onto the launch intent, starts it, and terminates the
 * process. The process exits with status 0 even when no launch intent exists or the start fails.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

final class RestartRunnable implements Runnable {

    final AppLifeCycle.RestartSrv restartService;

    @Override
    public final void run() {
        final PackageManager pm = restartService.getPackageManager();
        // The result is null when the package has no launcher activity; nothing is then started
        // and the process simply exits.
        final Intent launchIntent = pm.getLaunchIntentForPackage(restartService.getPackageName());
        if (launchIntent != null) {
            final Intent i = restartService.getIntent();
            String data = i.getStringExtra("_DATA_");

            if (!TextUtils.isEmpty(data)) {
                launchIntent.setData(Uri.parse(data));
            }

            String action = i.getStringExtra("_ACTION_");

            if (!TextUtils.isEmpty(action)) {
                launchIntent.setAction(action);
            }

            String pkg = i.getStringExtra("_PKG_");
            String cls = i.getStringExtra("_CLS_");

            // The component is replaced only when both the package and class extras are non-empty;
            // either one alone is ignored.
            if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(cls)) {
                launchIntent.setClassName(pkg, cls);
            }

            // putExtras copies every extra, including the _DATA_, _ACTION_, _PKG_ and _CLS_ keys
            // themselves.
            launchIntent.putExtras(i);
            final StringBuilder sb = new StringBuilder();
            sb.append("launchIntent:");
            sb.append(launchIntent);
            // Any failure, such as an unresolvable target, is printed and swallowed so that the
            // exit below still runs.
            try {
                restartService.startActivity(launchIntent);
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }
        System.exit(0);
    }

    RestartRunnable(final AppLifeCycle.RestartSrv restartService) {
        this.restartService = restartService;
    }

}
