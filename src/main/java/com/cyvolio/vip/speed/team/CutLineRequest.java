/*
 * Sends the cut-line request for a task and parses the reply as a JoinResult tagged cut_line.
 * requestCutLine wraps the caller's callback in CutLineResultCallback, and post wraps that again
 * to receive the parsed result.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;

import org.json.JSONObject;

/**
 * Describe : 请求插队类
 */
final class CutLineRequest extends TeamRequest {
    CutLineRequest(Object owner) {
        super(owner, "/team_speed/cutline");
    }

    @Override
    public final Object parseResponse(JSONObject response) {
        return JoinResult.parse(response, TeamSpeedJoinType.cut_line);
    }

    public final void requestCutLine(SpeedTask task, SpeedCallback<JoinResult> callback) {
        post(buildBody(task), new CutLineResultCallback(this, callback));
    }
}
