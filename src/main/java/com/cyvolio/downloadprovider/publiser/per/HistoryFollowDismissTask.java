/*
 * Closes the fragment's follow dialog; HistoryFollowCallback posts it 500 ms after a successful
 * follow.
 */
package com.cyvolio.downloadprovider.publiser.per;

final class HistoryFollowDismissTask implements Runnable {
    final HistoryFollowCallback callback;

    HistoryFollowDismissTask(HistoryFollowCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.fragment.followDialog.dismiss();
    }
}
