/*
 * Receives team-speed updates, joins and quits, each identified by the task's id value.
 */
package com.cyvolio.vip.speed.team;

/**
 * Describe : 组队加速状态监听
 */
public interface TeamListener {
    void onUpdated(long taskHrl);

    void onJoined(long taskHrl, JoinResult result);

    void onQuit(long taskHrl, JoinResult result);
}
