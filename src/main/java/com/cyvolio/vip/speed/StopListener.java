/*
 * Installed as the trail task's callback; any result, which is ignored, sends the owning session's
 * current sampler into trial boost.
 */
package com.cyvolio.vip.speed;

final class StopListener implements SpeedCallback {

    final SpeedTaskSession owner;

    StopListener(SpeedTaskSession _owner) {
        owner = _owner;
    }

    @Override
    public void onResult(Object result) {
        owner.activeSession.enterTrialBoost();
    }

}
