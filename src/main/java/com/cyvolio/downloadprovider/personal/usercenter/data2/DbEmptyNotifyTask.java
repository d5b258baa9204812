/*
 * Runnable that tells the given listener a query failed by calling its onFailed method; it does no
 * database work itself.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

public final class DbEmptyNotifyTask implements Runnable {
    final MainThreadPoster.DbQueryListener callback;

    public DbEmptyNotifyTask(MainThreadPoster.DbQueryListener dbQueryListener) {
        this.callback = dbQueryListener;
    }

    @Override
    public final void run() {
        this.callback.onFailed();
    }
}
