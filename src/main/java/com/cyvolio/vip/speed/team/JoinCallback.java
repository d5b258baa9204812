/*
 * Final step of TeamSpeedServiceImpl.join for both the normal and the novice path. It removes the
 * task key from joinedNumbers so the task may join again, then passes the JoinResult, possibly
 * null, to the caller.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;

/**
 * Describe :加入组队加速后,做一些属性的复位,然后回调给上层
 */
final class JoinCallback implements SpeedCallback {
    final TeamSpeedServiceImpl manager;
    final String key;
    final SpeedCallback callback;

    JoinCallback(TeamSpeedServiceImpl manager, String key, SpeedCallback callback) {
        this.manager = manager;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        JoinResult joinResult = (JoinResult) result;
        manager.joinedNumbers.remove(key);
        TeamSpeedServiceImpl.dispatch(callback, joinResult);
    }
}
