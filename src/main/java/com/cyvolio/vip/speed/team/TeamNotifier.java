/*
 * Ignores the result it receives and tells every listener of its TeamSpeedTask that the task,
 * identified by taskId, was updated.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;

/**
 * Describe : 组队加速信息更新后通知所有监听者
 */
final class TeamNotifier implements SpeedCallback {
    final TeamSpeedTask owner;

    TeamNotifier(TeamSpeedTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        for (TeamListener listener : owner.listeners) {
            listener.onUpdated(owner.taskId);
        }
    }
}
