/*
 * Applies the reply to a batched legality query. On result "ok", each entry of the data array is
 * matched back to a task by its url, and its boolean result becomes a speed-limit value. All the
 * values are set in one call. Whatever the reply, the batch's ids then leave the manager's pending
 * map.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LegalQueryResponseListener implements Response.Listener {
    final GcidLookupManager manager;
    final HashMap tasks;

    LegalQueryResponseListener(GcidLookupManager mgr, HashMap tasks) {
        this.manager = mgr;
        this.tasks = tasks;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jobject = (JSONObject) response;

        if (jobject != null && TextUtils.equals(jobject.optString("result"), "ok"))  {
            JSONArray retarr = jobject.optJSONArray("data");
            // An empty or missing data array sets no limits.
            if (retarr != null && retarr.length() > 0) {
                HashMap<Long, Integer> speedMap = new HashMap();

                for(int i = 0; i < retarr.length(); ++i) {
                    try {
                        JSONObject obj = retarr.getJSONObject(i);
                        if (obj != null) {
                            String url = obj.optString("url");
                            boolean ret = obj.optBoolean("result");
                            // Tasks are found by url because the reply carries no task ids. An id
                            // of 0 or less means no match, and the entry is skipped.
                            long taskid = DownloadTaskManager.getInstance().getTaskIdByName(url);
                            if (taskid > 0L) {
                                // true gives 1 and false or a missing value gives 2, as in the BT
                                // listener.
                                speedMap.put(taskid, ret ? 1 : 2);
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

                DownloadTaskManager.getInstance().setTaskSpeedLimits(speedMap);
            }
        }

        if (this.tasks != null && this.manager.pendingTasks != null) {
            Iterator iterator = this.tasks.keySet().iterator();

            while(iterator.hasNext()) {
                Long taskid = (Long)iterator.next();
                this.manager.pendingTasks.remove(taskid);
            }
        }
    }
}
