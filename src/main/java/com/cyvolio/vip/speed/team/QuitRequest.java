/*
 * Sends the quit request for a task and parses only result and message into a TeamSpeedResult,
 * defaulting to -1 and an empty string. A reply without result therefore counts as failure. The
 * caller is reached through QuitResultCallback.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;

import org.json.JSONObject;

/**
 * Describe : 请求退出组队类
 */
final class QuitRequest extends TeamRequest {


    QuitRequest(Object owner) {
        super(owner, "/team_speed/quit");
    }

    @Override
    public final Object parseResponse(JSONObject response) {
        int result = response.optInt("result", -1);
        String message = response.optString("message", "");
        return new TeamSpeedResult(result, message);
    }

    public final void requestQuit(SpeedTask task, SpeedCallback<TeamSpeedResult> callback) {
        post(buildBody(task), new QuitResultCallback(this, callback));
    }
}
