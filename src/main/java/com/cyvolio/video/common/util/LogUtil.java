package com.cyvolio.video.common.util;

/**
 * Debug logging switch of the plugin: callers build their message and call debug(), which only
 * tells whether debug logging is on.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static boolean debug() {
        return DebugConfig.getInstance().isDebug;
    }
}
