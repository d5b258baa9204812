/*
 * Forwards the cut-line result, cast to JoinResult, to the SpeedCallback given to requestCutLine.
 * A null result, meaning failure, is passed on too, and a null callback drops the result.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.network.ResultCallback;

/**
 * Describe : 插队请求的结果将通知给上层
 */
final class CutLineResultCallback implements ResultCallback {
    final CutLineRequest request;
    final SpeedCallback callback;

    CutLineResultCallback(CutLineRequest request, SpeedCallback callback) {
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
