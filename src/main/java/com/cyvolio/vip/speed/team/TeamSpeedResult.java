/*
 * Carries the server's result code and message. isSuccess is true only for code 0, so the parse
 * default of -1 counts as failure.
 */
package com.cyvolio.vip.speed.team;

/**
 * Describe : 组队加速或插队退队的操作返回结果信息
 */
public class TeamSpeedResult {
    public int result;
    public String message;

    protected TeamSpeedResult(int result, String message) {
        this.result = result;
        this.message = message;
    }

    public final boolean isSuccess() {
        return this.result == 0;
    }
}
