/*
 * Final step of TeamSpeedServiceImpl.cutLine. It removes the task key from cutLineNumbers so the
 * same task may request a cut again, then hands the JoinResult, possibly null, to the caller
 * through dispatch.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;

/**
 * Describe : 设置插队后,做一些属性的复位,然后回调给上层
 */
final class CutLineSetCallback implements SpeedCallback {
    final TeamSpeedServiceImpl manager;
    final String key;
    final SpeedCallback callback;

    CutLineSetCallback(TeamSpeedServiceImpl manager, String key, SpeedCallback callback) {
        this.manager = manager;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        JoinResult joinResult = (JoinResult) result;
        manager.cutLineNumbers.remove(key);
        TeamSpeedServiceImpl.dispatch(callback, joinResult);
    }
}
