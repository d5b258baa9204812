/*
 * Base for speed-control requests: it builds the endpoint from a fixed base plus a sub-path, adds
 * peer_id to every body, and routes replies back through notifyCallback.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.network.EncryptedRequest;
import com.cyvolio.vip.speed.network.ResultCallback;
import com.cyvolio.vip.speed.SpeedTaskManager.SessionHolder;

import org.json.JSONObject;

abstract class SpeedRequest<T> extends EncryptedRequest<T> {

    SpeedRequest(Object initiator, String subPath) {
        super(initiator, "http://speedcontrol.example".concat(String.valueOf(subPath)));
    }

    void notifyCallback(ResultCallback<T> callback, T result) {
        if (callback != null) {
            // Results are reported with the request's owner as initiator; a null callback is
            // ignored.
            callback.onResult(owner, result);
        }
    }

    protected final void sendRequest(JSONObject requestData, ResultCallback<T> callback) {
        // A null body becomes a new object; a supplied one is changed in place by the peer_id put.
        JSONObject finalRequestData = requestData == null ? new JSONObject() : requestData;
        try {
            finalRequestData.put("peer_id", SessionHolder.getInstance().taskListener.peerId);
            String data = finalRequestData.toString();
            StringBuilder requestLogSb = new StringBuilder();
            requestLogSb.append(this).append(" request body = ").append(data);
            execute(data, new SpeedRequestCallback<>(this, callback));
        } catch (Exception e) {
            // Any failure while building or sending is reported as a null result, so callers see
            // null instead of an exception.
            notifyCallback(callback, null);
        }
    }

}
