/*
 * Holds an ordered list of DispatchHandlers and offers each launch intent to them in turn,
 * stopping at the first that claims it.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class DispatchManager {
    /**
     * Insertion order sets priority: a handler added earlier wins over a later one that would also
     * match.
     */
    private List<DispatchHandler> handlers = new ArrayList<>();

    public final void addHandler(DispatchHandler handler) {
        if (this.handlers != null) {
            this.handlers.add(handler);
        }
    }

    public final boolean dispatch(Context context, Intent intent) {
        if (this.handlers == null) {
            return false;
        }
        // Handlers are tried from index 0 upward, so an empty list returns false.
        for (int index = 0; index < this.handlers.size(); index++) {
            boolean result = this.handlers.get(index).dispatch(context, intent);
            // Builds a debug message that is never logged
            DispatchManager.class.getSimpleName();
            new StringBuilder("mDispatch : ").append(this.handlers.get(index).getClass().getSimpleName()).append(" result:").append(result);
            // A handler returns true whenever its matches succeeded, even if its execute then did
            // nothing, and this stops the loop.
            if (result) {
                return true;
            }
        }
        return false;
    }
}
