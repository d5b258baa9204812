/*
 * Handles the repeating refresh tick on the main thread. For message 100 it queues the next tick
 * two seconds later, refreshes every current sub-task item, calls onItemsCleared, and calls
 * onRefresh when tickCount is a multiple of 5.
 */
package com.cyvolio.downloadprovider.download.cache.bt;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;

final class TickCallback implements HandlerHelper.HandlerCallback {
    final BtSubTaskPresenter presenter;

    TickCallback(BtSubTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 100) {
            // Rescheduling before the work keeps exactly one pending tick, so the two-second cycle
            // continues.
            this.presenter.refreshHandler.removeMessages(100);
            this.presenter.refreshHandler.sendMessageDelayed(this.presenter.refreshHandler.obtainMessage(100), 2000L);
            if (!this.presenter.subTaskItems.isEmpty()) {
                for (BTSubTaskItem bTSubTaskItem : this.presenter.subTaskItems) {
                    bTSubTaskItem.refreshTaskUI();
                }
            }
            if (this.presenter.listener != null) {
                this.presenter.listener.onItemsCleared();
            }
            if (this.presenter.tickCount % 5L == 0 && this.presenter.listener != null) {
                this.presenter.listener.onRefresh();
            }
        }
    }
}
