/*
 * Handles the reply to one BT legality query. When the server answers with result "ok" and a data
 * object, the boolean data.result becomes a one-entry speed-limit map for the task. Whatever the
 * reply, the task then leaves the manager's pending map, so it can be queried again.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.HashMap;

import org.json.JSONObject;

final class BtLegalResponseListener implements Response.Listener {
    final GcidLookupManager manager;
    final TaskInfo task;

    BtLegalResponseListener(GcidLookupManager manager, TaskInfo task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jobject = (JSONObject) response;

        (new StringBuilder(" bt ------ ")).append(jobject.toString());
        if (jobject != null && TextUtils.equals(jobject.optString("result"), "ok")) {
            JSONObject ret = jobject.optJSONObject("data");
            if (ret != null) {
                HashMap<Long, Integer> speedMap = new HashMap();
                boolean result = ret.optBoolean("result");
                // true is stored as 1; false or a missing value is stored as 2.
                speedMap.put(this.task.getTaskId(), result ? 1 : 2);

                DownloadTaskManager.getInstance().setTaskSpeedLimits(speedMap);
            }

            // Long.valueOf makes this remove(Object) rather than remove by list index. Only an
            // "ok" reply clears the id from this list.
            this.manager.pendingBtTaskIds.remove(Long.valueOf(this.task.getTaskId()));
        }

        this.manager.pendingTasks.remove(this.task.getTaskId());
    }
}
