// Stand-in for the Huawei HMS agent's ConnectHandler: told the result code of connecting to HMS.
package com.zenriro.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
