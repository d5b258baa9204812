/*
 * Handles the server response for event configs. It rebuilds the manager's mModelConfigs from the
 * "data" array, queues a delete of all stored configs and an insert of the new ones on the serial
 * write executor, then signals success.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import com.android.volley.Response;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.database.model.EventsItemVO;
import com.cyvolio.downloadprovider.personal.usercenter.data2.DbDeleteAllTask;
import com.cyvolio.downloadprovider.personal.usercenter.data2.DbInsertTask;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DynamicConfigResponseListener implements Response.Listener {
    final UserGridManager manager;
    final ModelCache.ModelCallback callback;

    public DynamicConfigResponseListener(UserGridManager userGridManager, ModelCache.ModelCallback modelCallback) {
        this.manager = userGridManager;
        this.callback = modelCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        // A null response skips every state change, yet onSuccess below is still called.
        if (jSONObject != null) {
            // The flag is set and the list cleared for any non-null response; if result is not
            // "ok" the list stays empty and that empty list is what gets stored.
            this.manager.modelsLoaded = true;
            this.manager.mModelConfigs.clear();
            if ("ok".equals(jSONObject.optString("result"))) {
                JSONArray jSONArray = jSONObject.optJSONArray("data");
                if (jSONArray != null) {
                    // Array entries that are not JSON objects are skipped, so the list may be
                    // shorter than the array.
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject optJSONObject = jSONArray.optJSONObject(i);
                        if (optJSONObject != null) {
                            EventsItemVO eventsItemVO = EventsItemVO.fromJson(optJSONObject);
                            this.manager.mModelConfigs.add(eventsItemVO);
                        }
                    }
                }
            }
            // Replace the stored configs with the received ones
            try {
                // The delete is submitted before the insert; a failure to submit is only printed
                // and does not stop the insert or the callback.
                ThreadPools.SerialExecutors.executeWrite(new DbDeleteAllTask());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The insert task receives a copy of the manager's list, so later changes to the list
            // do not affect it.
            ArrayList<EventsItemVO> arrayList = new ArrayList<EventsItemVO>(this.manager.mModelConfigs);
            try {
                ThreadPools.SerialExecutors.executeWrite(new DbInsertTask(arrayList));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Called for every response, including null and non-"ok" ones, so callers cannot tell
        // those apart from a real update.
        this.callback.onSuccess();
    }
}
