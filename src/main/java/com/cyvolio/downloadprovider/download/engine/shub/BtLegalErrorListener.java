/*
 * On a failed BT legality request, drops the task from the manager's pending map so a later
 * checkTasksLegal pass can query it again. No speed limit is set.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

final class BtLegalErrorListener implements Response.ErrorListener {
    final GcidLookupManager manager;
    final TaskInfo task;

    BtLegalErrorListener(GcidLookupManager mgr, TaskInfo task) {
        this.manager = mgr;
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        (new StringBuilder(" bt ------ ")).append(error.toString());
        // The long id is boxed to Long so that it matches the map's keys.
        this.manager.pendingTasks.remove((Object)this.task.getTaskId());
    }

}
