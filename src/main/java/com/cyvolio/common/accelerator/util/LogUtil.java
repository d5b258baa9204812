package com.cyvolio.common.accelerator.util;

import com.cyvolio.common.accelerator.AcceleratorLogger;

/** The accelerator's debug trace: counts the trace points passed while debug logging is on. */
public final class LogUtil {
    private static int debugPoints;

    private LogUtil() {
    }

    public static void debug() {
        if (AcceleratorLogger.Companion.isDebug()) {
            debugPoints++;
        }
    }
}
