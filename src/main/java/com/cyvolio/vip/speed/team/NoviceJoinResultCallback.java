/*
 * Forwards the novice join result, cast to JoinResult, to the SpeedCallback given to
 * requestNoviceJoin. Null results are passed on unchanged, and a null callback causes the result
 * to be dropped.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.network.ResultCallback;

/**
 * Describe : 新手加入组队请求的结果返回信息
 */
final class NoviceJoinResultCallback implements ResultCallback {
    final NoviceJoinRequest request;
    final SpeedCallback callback;

    NoviceJoinResultCallback(NoviceJoinRequest request, SpeedCallback callback) {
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
