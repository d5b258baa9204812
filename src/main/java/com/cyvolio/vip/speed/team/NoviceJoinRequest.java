/*
 * Sends the join request used when join is called with newTask true, and parses the reply as a
 * JoinResult tagged new_user. The caller's callback is reached through NoviceJoinResultCallback.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;

import org.json.JSONObject;

/**
 * Describe : 新手加入组队请求
 */
final class NoviceJoinRequest extends TeamRequest {
    NoviceJoinRequest(Object owner) {
        super(owner, "/team_speed/novice_join");
    }

    @Override
    public final Object parseResponse(JSONObject response) {
        return JoinResult.parse(response, TeamSpeedJoinType.new_user);
    }

    public final void requestNoviceJoin(SpeedTask task, SpeedCallback<JoinResult> callback) {
        post(buildBody(task), new NoviceJoinResultCallback(this, callback));
    }
}
