/*
 * Forwards the join result, cast to JoinResult, to the SpeedCallback given to requestJoin. A null
 * result, meaning failure, is passed on as well, and a null callback drops it.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.network.ResultCallback;

/**
 * Describe : 加入组队请求的结果将通知给上层
 */
final class JoinResultCallback implements ResultCallback {
    final JoinRequest request;
    final SpeedCallback callback;

    JoinResultCallback(JoinRequest request, SpeedCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object owner, Object result) {
        JoinResult joinResult = (JoinResult) result;
        if (callback != null) {
            callback.onResult(joinResult);
        }
    }
}
