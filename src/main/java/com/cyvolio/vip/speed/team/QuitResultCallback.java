/*
 * Forwards the quit result, cast to TeamSpeedResult, to the SpeedCallback given to requestQuit.
 * Null results, meaning failure, are passed on too, and a null callback discards it.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.network.ResultCallback;

/**
 * Describe : 退出组队请求的结果将通知给上层
 */
final class QuitResultCallback implements ResultCallback {
    final QuitRequest request;
    final SpeedCallback callback;

    QuitResultCallback(QuitRequest request, SpeedCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object owner, Object result) {
        TeamSpeedResult quitResult = (TeamSpeedResult) result;
        if (callback != null) {
            callback.onResult(quitResult);
        }
    }
}
