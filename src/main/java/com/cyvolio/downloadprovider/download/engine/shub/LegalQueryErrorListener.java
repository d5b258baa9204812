/*
 * On a failed batch legality request, removes each task id of that batch from the manager's
 * pending map so those tasks can join a later batch. No speed limits change.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Iterator;

final class LegalQueryErrorListener implements Response.ErrorListener {
    final GcidLookupManager manager;
    final HashMap tasks;

    LegalQueryErrorListener(GcidLookupManager mgr, HashMap tasks) {
        this.manager = mgr;
        this.tasks = tasks;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only this batch's ids are removed; ids added by other batches stay pending.
        if (this.tasks != null && this.manager.pendingTasks != null) {
            Iterator iterator = this.tasks.keySet().iterator();

            while (iterator.hasNext()) {
                Long taskid = (Long) iterator.next();
                this.manager.pendingTasks.remove(taskid);
            }
        }
    }
}
