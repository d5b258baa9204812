/*
 * Installed as the team task's callback; any result, which is ignored, makes the owning session's
 * current sampler enter team boost.
 */
package com.cyvolio.vip.speed;

final class StartListener implements SpeedCallback {

    final SpeedTaskSession owner;

    StartListener(SpeedTaskSession _owner) {
        owner = _owner;
    }

    @Override
    public void onResult(Object result) {
        owner.activeSession.enterTeamBoost();
    }

}
