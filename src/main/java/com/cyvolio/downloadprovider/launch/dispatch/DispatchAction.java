/*
 * Base for launch actions that are tested with matches and, only on a match, run with the same
 * intent.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;

public abstract class DispatchAction {
    protected abstract void execute(Context context, Intent intent);

    protected abstract boolean matches(Intent intent);

    /**
     * Final, so every subclass keeps the order of matching first and executing second.
     */
    public final boolean dispatch(Context context, Intent intent) {
        if (!matches(intent)) {
            return false;
        }
        execute(context, intent);
        return true;
    }
}
