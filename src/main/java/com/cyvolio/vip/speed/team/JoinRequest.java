/*
 * Sends the normal join request for a task and parses the reply as a JoinResult tagged
 * normal_join. The caller's callback is reached through JoinResultCallback once post delivers the
 * result.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;

import org.json.JSONObject;

/**
 * Describe : 组队加速请求
 */
final class JoinRequest extends TeamRequest {
    JoinRequest(Object owner) {
        super(owner, "/team_speed/join");
    }

    @Override
    public final Object parseResponse(JSONObject response) {
        return JoinResult.parse(response, TeamSpeedJoinType.normal_join);
    }

    public final void requestJoin(SpeedTask task, SpeedCallback<JoinResult> callback) {
        post(buildBody(task), new JoinResultCallback(this, callback));
    }
}
