// Stand-in for the GDT ad SDK's MultiProcessFlag: no ad SDK runs here; keeps the flag the app sets.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static boolean multiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean on) {
        multiProcess = on;
    }
}
