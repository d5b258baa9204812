package com.cyvolio.downloadprovider.download.tasklist.list.banner.freetrial;

/**
 * Which icon the free trial banner showed last, for its show reports: 1 the trial icon (the trial
 * can still be started), 2 the speed-up icon, 0 none yet.
 */
public final class FreeTrialBannerConfig {
    private static final FreeTrialBannerConfig INSTANCE = new FreeTrialBannerConfig();
    private static volatile int reportStyle;

    private FreeTrialBannerConfig() {
    }

    public static FreeTrialBannerConfig getInstance() {
        return INSTANCE;
    }

    public static void markTrialIconShown() {
        reportStyle = 1;
    }

    public static void markIconShown() {
        reportStyle = 2;
    }

    public static int getReportStyle() {
        return reportStyle;
    }
}
