/*
 * Like DispatchAction, except execute receives only the context, so a subclass that needs the
 * intent must keep it during matches.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;

public abstract class DispatchHandler {
    protected abstract void execute(Context context);

    protected abstract boolean matches(Intent intent);

    public boolean dispatch(Context context, Intent intent) {
        if (!matches(intent)) {
            return false;
        }
        execute(context);
        return true;
    }
}
