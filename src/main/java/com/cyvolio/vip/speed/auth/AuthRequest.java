package com.cyvolio.vip.speed.auth;

import com.cyvolio.vip.speed.SpeedTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a speed-up service asks tokens for: the service and the tasks (with their BT file, ids and
 * the token they hold now).
 */
public class AuthRequest {
    public final AuthVerifyType verifyType;
    public final SpeedTask[] tasks;

    public AuthRequest(AuthVerifyType verifyType, SpeedTask... tasks) {
        this.verifyType = verifyType;
        this.tasks = tasks == null ? new SpeedTask[0] : tasks;
    }

    /** The request body: "verify_type", "token" (when given) and one entry per task in "task_infos". */
    public JSONObject toJson(String token) {
        JSONObject body = new JSONObject();
        try {
            body.put("verify_type", verifyType.getValue());
            if (token != null) {
                body.put("token", token);
            }
            JSONArray array = new JSONArray();
            for (SpeedTask task : tasks) {
                if (task == null) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("task_id", task.taskId);
                item.put("url", task.getDisplayUrl());
                item.put("gcid", task.btHash);
                item.put("cid", task.btName);
                item.put("filesize", task.getBytesDone());
                if (task.getBtSourceIfValid() != null) {
                    item.put("infohash", task.getBtSourceIfValid().url);
                    item.put("file_index", task.getBtSourceIfValid().index);
                }
                array.put(item);
            }
            body.put("task_infos", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
