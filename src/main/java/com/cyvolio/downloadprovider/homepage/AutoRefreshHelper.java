/*
 * Decides on each check whether to ask the callback for fresh data, using the last refresh time
 * and the interval in minutes that the callback reports. A cleared allowRefreshOnNextCheck makes
 * one check only re-arm itself. Once isRefreshing is set, no further refresh requests are made.
 */
package com.cyvolio.downloadprovider.homepage;

/*DOC 自动重新加载 */
public final class AutoRefreshHelper {
    private AutoRefreshCallback callback;
    private boolean shouldAutoRefresh = true;
    public boolean allowRefreshOnNextCheck = shouldAutoRefresh;
    public boolean isRefreshing;

    public AutoRefreshHelper(AutoRefreshCallback callback) {
        this.callback = callback;
    }

    public final void checkAndAutoRefresh() {
        new StringBuilder("checkAndAutoRefreshData--mShouldAutoRefresh=").append(this.shouldAutoRefresh).append("|mAllowRefreshOnNextCheck=").append(this.allowRefreshOnNextCheck);
        if (!this.shouldAutoRefresh) {
            return;
        }
        // A false flag uses up this check: it is set back to true without refreshing, so only the
        // next check can refresh.
        if (!this.allowRefreshOnNextCheck) {
            this.allowRefreshOnNextCheck = true;
        } else if (!this.isRefreshing) {
            // For example, an interval of 30 gives 1,800,000 ms, and a refresh starts once at
            // least that much time has passed.
            boolean outtimeRefresh = System.currentTimeMillis() - this.callback.getLastRefreshTime() >= ((long) (this.callback.getRefreshIntervalMinutes() * 60 * 1000))/*已过时长*/;
            if (outtimeRefresh) {
                this.isRefreshing = true;
                this.callback.refreshData();
            }
        }
    }

    public final void onDataRefreshed() {
        callback.onRefreshRequested();
    }



    public interface AutoRefreshCallback {
        int getRefreshIntervalMinutes();
        long getLastRefreshTime();
        void refreshData();
        void onRefreshRequested();
    }

}
