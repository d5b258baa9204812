/*
 * Base for views of one BT sub-task item. It holds the bound item, one main-looper handler shared
 * by all instances, and a refresh runnable that calls onUpdate.
 */
package com.cyvolio.downloadprovider.download.taskdetails.subtask;

import android.os.Handler;
import android.os.Looper;

public abstract class SubTaskViewModel {
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    BTSubTaskItem item;
    Runnable refreshTask = new ViewModelUpdater(this);

    public final boolean isCurrent(BTSubTaskItem bTSubTaskItem) {
        // Compares by identity, and a null item never matches.
        return this.item != null && this.item == bTSubTaskItem;
    }

    public abstract void bindItem(BTSubTaskItem bTSubTaskItem);

    public abstract void onUpdate();
}
