package com.cyvolio.downloadprovider.download.engine.task.core.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;

/**
 * Remembers which finished tasks the user has opened or played ("consumed"), across runs.
 */
public class ConsumedTaskRecorder {
    private static final ConsumedTaskRecorder INSTANCE = new ConsumedTaskRecorder();

    public static ConsumedTaskRecorder getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("consumed_tasks", Context.MODE_PRIVATE);
    }

    public static boolean isConsumed(long taskId) {
        return prefs().getBoolean(String.valueOf(taskId), false);
    }

    public static void setConsumed(long taskId) {
        prefs().edit().putBoolean(String.valueOf(taskId), true).apply();
    }
}
