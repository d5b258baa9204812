package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.content.Context;

import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;

/**
 * A row that shows a BT sub-task and can hand it to its page (the page's Activity context).
 */
public interface SubTaskOwner {
    Context getHostContext();

    /** Hands the sub-task the user picked in the row to the page's DLDetailViewModel. */
    static void select(SubTaskOwner owner, BTSubTaskItem item) {
        new SubTaskPostRunnable(owner, item).run();
    }
}
