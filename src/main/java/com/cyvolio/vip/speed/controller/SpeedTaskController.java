/*
 * Contract for a task controller: status events, token access, refresh, clearing and release, plus
 * channel name and verify type.
 */
package com.cyvolio.vip.speed.controller;

import com.cyvolio.vip.speed.auth.AuthToken;
import com.cyvolio.vip.speed.auth.AuthVerifyType;

/**
 * 任务控制器
 */
public interface SpeedTaskController {
    /**
     * 控制器名称
     */
    String getChannelName();
    void release();
    void onStatusChanged();
    AuthToken getToken();
    void refresh();
    AuthVerifyType getVerifyType();
    void clearToken();
}
