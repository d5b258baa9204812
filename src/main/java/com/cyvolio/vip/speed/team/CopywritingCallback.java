/*
 * Ends a copywriting fetch. It clears TeamSpeedServiceImpl.fetching so the next fetchCopywriting
 * can start, then forwards the config, or null on failure, to the caller's SpeedCallback.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.network.ResultCallback;

/**
 * Describe :  获取组队加速配置后,做一些属性的复位,然后回调给上层
 */
final class CopywritingCallback implements ResultCallback {
    final TeamSpeedServiceImpl manager;
    final SpeedCallback callback;

    CopywritingCallback(TeamSpeedServiceImpl manager, SpeedCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object owner, Object result) {
        CopywritingConfig config = (CopywritingConfig) result;
        // The flag is cleared before dispatch, so a callback that immediately fetches again is not
        // ignored.
        manager.fetching.set(false);
        TeamSpeedServiceImpl.dispatch(callback, config);
    }
}
