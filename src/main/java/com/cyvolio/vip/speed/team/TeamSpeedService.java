/*
 * Contract for the team-speed operations. In TeamSpeedServiceImpl each call runs asynchronously,
 * reports through the given SpeedCallback, and uses owner as the request tag and the owner seen by
 * the network callbacks.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;

/**
 * Describe : 组队加速服务接口
 */
public interface TeamSpeedService {

    void fetchCopywriting(Object owner, SpeedCallback<CopywritingConfig> callback);

    void quit(Object owner, SpeedTask task, SpeedCallback<TeamSpeedResult> callback);

    void join(Object owner, boolean newTask, SpeedTask task, SpeedCallback<JoinResult> callback);

    void cutLine(Object owner, SpeedTask task, SpeedCallback<JoinResult> callback);
}
