// Stand-in for the Huawei HMS agent: no Huawei Mobile Services on this device, so connecting answers
// NO_HMS and the update check is never reached.
package com.zenriro.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.zenriro.android.hms.agent.common.handler.CheckUpdateHandler;
import com.zenriro.android.hms.agent.common.handler.ConnectHandler;

public final class HMSAgent {
    /** The connect result when the device has no HMS. */
    public static final int NO_HMS = -1005;
    public static final int SUCCESS = 0;
    private static boolean initialized;

    private HMSAgent() {
    }

    public static boolean init(Application application) {
        initialized = application != null;
        return initialized;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        if (handler != null) {
            handler.onConnect(initialized ? NO_HMS : -1000);
        }
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        if (handler != null) {
            handler.onResult(NO_HMS);
        }
    }

    public static void destroy() {
        initialized = false;
    }
}
