// Stand-in for the Huawei HMS agent's CheckUpdateHandler: told the result code of the HMS update check.
package com.zenriro.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
    void onResult(int rst);
}
