/*
 * Report callback that CinecismAdapter hands to the holders it creates for view types 0 to 2. Its
 * three methods forward positions to CinecismReport's banner, hot-film and hot-circle reports.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.adapter;

import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.PlayerScrollCallback;

final class CinecismReportListener implements PlayerScrollCallback {
    final CinecismAdapter adapter;

    CinecismReportListener(CinecismAdapter adapter) {
        this.adapter = adapter;

    }

    /**
     * The single argument goes straight to the banner report.
     */
    @Override
    public final void onScrollStateChanged(int i) {
        String tag = CinecismAdapter.TAG;
        CinecismReport.reportBannerShow(i);
    }

    /**
     * Reports hot-film exposure for every index from i to i2 inclusive that lies in 0 to i3 - 1.
     * For example, i=1, i2=4, i3=3 reports 1 and 2.
     */
    @Override
    public final void onScrolled(int i, int i2, int i3) {
        String tag = CinecismAdapter.TAG;
        new StringBuilder("onTryToReportHotFilmDataInScreen = ").append(i).append(" | ").append(i2).append(" | ").append(i3);
        while (i <= i2) {
            if (i >= 0 && i < i3) {
                CinecismReport.reportHotFilmShow(i);
            }
            i++;
        }
    }

    /**
     * Uses the same range walk as onScrolled, but each index is reported as a hot-circle exposure.
     */
    @Override
    public final void checkAutoPlay(int i, int i2, int i3) {
        String tag = CinecismAdapter.TAG;
        new StringBuilder("onTryToReportCircleDataInScreen = ").append(i).append(" | ").append(i2).append(" | ").append(i3);
        while (i <= i2) {
            if (i >= 0 && i < i3) {
                CinecismReport.reportHotCircleShow(i);
            }
            i++;
        }
    }
}
