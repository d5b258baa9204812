/*
 * Asks the speed-control server for a task key: requestKey builds a JSON body describing one task,
 * tags the query with the session's verify type and sends it, and the reply is turned into a
 * KeyInfo by parseResponse and handed through KeyRequestCallback to the caller.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.auth.AuthVerifyType;
import com.cyvolio.vip.speed.SpeedTaskManager.SessionHolder;

import org.json.JSONArray;
import org.json.JSONObject;

final class KeyRequest extends SpeedRequest<KeyInfo> {

    public KeyRequest(Object initiator) {
        super(initiator, "/key");
    }

    /**
     * Returns null for a missing or unready task; sendRequest then sends an object holding only
     * peer_id.
     */
    private static JSONObject buildRequestBody(SpeedTask taskInfo, String token) {
        if (taskInfo == null || !taskInfo.isReady()) {
            return null;
        }
        JSONObject request = null;
        // On an exception the stack trace is printed and the partly filled object is still
        // returned.
        try {
            request = new JSONObject();
            // BT fields are added only when the task has a valid BT source; otherwise the top
            // level holds just task_infos.
            if (taskInfo.getBtSourceIfValid() != null) {
                request.put("infohash", taskInfo.getBtSourceIfValid().url);
                request.put("bt_title", taskInfo.getBtSourceIfValid().getDisplayName());
            }
            // task_infos always carries exactly one entry here, describing this task.
            JSONArray taskArray = new JSONArray();
            JSONObject task = new JSONObject();
            task.put("token", token);
            task.put("url", taskInfo.getDisplayUrl());
            task.put("filename", taskInfo.fileName);
            task.put("filesize", taskInfo.getBytesDone());
            task.put("gcid", taskInfo.btHash);
            task.put("cid", taskInfo.btName);
            if (taskInfo.getBtSourceIfValid() != null) {
                task.put("file_index", taskInfo.getBtSourceIfValid().index);
            }
            taskArray.put(task);
            request.put("task_infos", taskArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    @Override
    public final KeyInfo parseResponse(JSONObject json) {
        KeyInfo keyInfo = null;
        // Only the first task_infos entry is read; a missing or empty array, or a first entry that
        // is not an object, gives null, which KeyRefreshCallback skips.
        JSONArray taskInfoArray = json.optJSONArray("task_infos");
        if (taskInfoArray != null && taskInfoArray.length() > 0) {
            JSONObject taskInfoJsonObject = taskInfoArray.optJSONObject(0);
            if (taskInfoJsonObject == null) {
                return null;
            }
            keyInfo = new KeyInfo();
            // Absent fields become empty strings rather than null.
            keyInfo.gcid = taskInfoJsonObject.optString("gcid", "");
            keyInfo.key = taskInfoJsonObject.optString("key", "");
        }
        return keyInfo;
    }

    final void requestKey(SpeedTask taskInfo, String token, SpeedCallback<KeyInfo> callback) {
        JSONObject data = buildRequestBody(taskInfo, token);
        // vip_speed is chosen while the session is active, no_vip_speed otherwise.
        AuthVerifyType verifyType = SessionHolder.getInstance().isActive() ? AuthVerifyType.vip_speed : AuthVerifyType.no_vip_speed;
        addQueryParam("verify_type", verifyType.getValue());
        sendRequest(data, new KeyRequestCallback(this, callback));
    }


}
