/*
 * Static entry point that forwards copywriting fetches to one shared TeamSpeedServiceImpl, using
 * the fixed text Speed_team as the request owner.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;

/**
 * Describe : 组队加速管理器
 */
public final class TeamSpeedManager {
    private static TeamSpeedService service = new TeamSpeedServiceImpl();

    public static void fetchCopywriting(SpeedCallback<CopywritingConfig> callback){
        service.fetchCopywriting("Speed_team",callback);
    }
}
