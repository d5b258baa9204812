// Stand-in for the Umeng common SDK's UMConfigure: no Umeng service is reached here; it records the
// init so that push setup can tell it ran.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static volatile boolean initialized;
    private static int deviceType;

    private UMConfigure() {
    }

    public static void init(Context context, int type, String pushSecret) {
        deviceType = type;
        initialized = context != null;
    }
}
