/*
 * Holds a task's kind and label as final fields, plus a listener and timestamp that callers may
 * change later.
 */
package com.cyvolio.common.commonview;

import android.content.Context;

public final class TaskInfo2 {

    public interface Listener {
        public void onTaskDone();
    }

    private Context context;

    public final int kind;
    public final String label;

    public Listener listener = null;
    public long timestamp = 0L;

    public TaskInfo2(Context context, int kind, String label) {
        // Keeps the application context instead of the one passed in, so no shorter-lived context
        // such as an activity is retained; a null context throws here.
        this.context = context.getApplicationContext();
        this.kind = kind;
        this.label = label;
    }
}
