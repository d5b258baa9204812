package com.cyvolio.common.businessutil;

/** What the user allows on a mobile network (see BusinessConfig). */
public final class MobileNetworkSettings {
    private static final MobileNetworkSettings INSTANCE = new MobileNetworkSettings();

    private MobileNetworkSettings() {
    }

    public static MobileNetworkSettings getInstance() {
        return INSTANCE;
    }

    public boolean isMobilePlayAllowed() {
        return BusinessConfig.getInstance().isMobilePlayAllowed();
    }
}
