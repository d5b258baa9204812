/*
 * Final step of TeamSpeedServiceImpl.quit. It removes the task key from quittingNumbers so another
 * quit for that task is accepted, then passes the TeamSpeedResult, possibly null, to the caller
 * through dispatch.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;

/**
 * Describe : 退出组队加速后,做一些属性的复位,然后回调给上层
 */
final class QuitCallback implements SpeedCallback {
    final TeamSpeedServiceImpl manager;
    final String key;
    final SpeedCallback callback;

    QuitCallback(TeamSpeedServiceImpl manager, String key, SpeedCallback callback) {
        this.manager = manager;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        TeamSpeedResult quitResult = (TeamSpeedResult) result;
        manager.quittingNumbers.remove(key);
        TeamSpeedServiceImpl.dispatch(callback, quitResult);
    }
}
