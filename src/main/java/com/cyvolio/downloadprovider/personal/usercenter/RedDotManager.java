package com.cyvolio.downloadprovider.personal.usercenter;

/**
 * Red dots of the grid entries; a dot is keyed by the entry key, its id and its version, and
 * stays until that version is marked seen.
 */
public final class RedDotManager {
    private static final RedDotManager INSTANCE = new RedDotManager();

    private RedDotManager() {
    }

    public static RedDotManager getInstance() {
        return INSTANCE;
    }

    public final boolean shouldShowRedDot(String key, String redDotId, String version) {
        return ToolStateManager.getInstance().shouldShowRedPoint(key, version, redDotId);
    }

    public final void markSeen(String key, String redDotId, String version) {
        ToolStateManager.getInstance().markRedPointSeen(key, version, redDotId);
    }
}
