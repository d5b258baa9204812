/*
 * Mutable holder for a quota reply: result code, task limit, and maximum and available space, with
 * a toString that joins all four.
 */
package com.cyvolio.downloadprovider.member.login;

public final class SpaceQuotaInfo {
    public int result;
    public int maxTaskNum;
    public long maxSpace;
    public long availableSpace;

    @Override
    public final String toString() {
        return "mResult:" + result + ",maxTaskNum:" + maxTaskNum + ",maxSpace" + maxSpace + ",availableSpace:" + availableSpace;
    }
}
