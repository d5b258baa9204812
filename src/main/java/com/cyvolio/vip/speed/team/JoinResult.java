/*
 * Holds one join or cut-line reply. parse reads each field with a default: a missing result reads
 * -1, so isSuccess is false; missing counts read -1, a missing key reads empty and a missing team
 * number reads 0. The join type is not read from the reply but supplied by the request that parsed
 * it, and a null object yields null.
 */
package com.cyvolio.vip.speed.team;

import org.json.JSONObject;

/**
 * Describe : 组队加速结果信息
 */
public final class JoinResult extends TeamSpeedResult {
    String key;
    int teamNumber;
    /**
     * 组队总次数
     */
    private int teamTimes;

    /**
     * 组队剩余次数
     */
    public int teamLeftTimes;

    /**
     * 组队加速进入类型
     */
    public TeamSpeedJoinType joinType;

    private JoinResult(int result, String message, TeamSpeedJoinType joinType) {
        super(result, message);
        this.joinType = joinType;
    }

    public static JoinResult parse(JSONObject object, TeamSpeedJoinType joinType) {
        if (object == null) {
            return null;
        }
        JoinResult joinResult = new JoinResult(
                object.optInt("result", -1),
                object.optString("message", ""),
                joinType
        );
        joinResult.teamTimes = object.optInt("team_times", -1);
        joinResult.teamLeftTimes = object.optInt("team_left_times", -1);
        joinResult.key = object.optString("key", "");
        joinResult.teamNumber = object.optInt("team_number", 0);

        return joinResult;
    }
}
