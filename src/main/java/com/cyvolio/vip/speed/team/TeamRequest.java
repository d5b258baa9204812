/*
 * Shared base for the team endpoints: every subclass posts an encrypted JSON body built from a
 * SpeedTask and gets its parsed result back through deliver. buildBody collects the task fields,
 * and post adds peer_id and calls execute with a RequestBodyCallback, so the result normally
 * returns on the main thread. A failure inside post instead delivers null at once, on the calling
 * thread.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.network.EncryptedRequest;
import com.cyvolio.vip.speed.network.ResultCallback;

import org.json.JSONObject;

/**
 * Describe : 组队加速或插队接口异步请求,http请求由okHttp底层实现
 */
abstract class TeamRequest<T> extends EncryptedRequest<T> {
    TeamRequest(Object owner, String urlSuffix) {
        // Each subclass passes only its path, which is appended to the fixed base address.
        super(owner, "http://team.speed.example".concat(String.valueOf(urlSuffix)));
    }

    /**
     * 返回给上层的结果(异步)
     */
    void deliver(ResultCallback<T> callback, T result) {
        if (callback != null) {
            callback.onResult(owner, result);
        }
    }

    /**
     * 封装组队加速、插队任务请求必要的Json数据包
     */
    protected static JSONObject buildBody(SpeedTask task) {
        JSONObject body = null;
        // A null or not-ready task gives a null body, which post turns into an object holding only
        // peer_id.
        if (task != null && task.isReady()) {
            try {
                body = new JSONObject();
                body.put("url", task.getDisplayUrl());
                body.put("user_id", SpeedTaskManager.SessionHolder.getInstance().getSessionId());
                // When getBtSourceIfValid returns a source, bt_flag is 1 and the identifier is
                // that source's url. Otherwise bt_flag is 0 and task.btHash is used. This is the
                // same key TeamSpeedServiceImpl tracks.
                body.put("bt_flag", task.getBtSourceIfValid() == null ? 0 : 1);
                body.put("gcid_or_infohash", task.getBtSourceIfValid() == null ? task.btHash : task.getBtSourceIfValid().url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    /**
     * 内部post请求入口，通过okHttp实现
     */
    protected final void post(JSONObject body, ResultCallback<T> callback) {
        try {
            if (body == null) {
                body = new JSONObject();
            }
            body.put("peer_id", SpeedTaskManager.SessionHolder.getInstance().taskListener.peerId);
            String text = body.toString();
            new StringBuilder()
                    .append(this)
                    .append(" request body = ")
                    .append(text);
            // execute unescapes slashes, encrypts the text and sends it as POST.
            // RequestBodyCallback routes the parsed result back through deliver.
            this.execute(text, new RequestBodyCallback(this, callback));
        } catch (Exception e) {
            // Any exception, for example from JSONObject.put, still completes the call, so reset
            // callbacks such as CopywritingCallback clear their in-flight state.
            this.deliver(callback, null);
        }
    }
}
