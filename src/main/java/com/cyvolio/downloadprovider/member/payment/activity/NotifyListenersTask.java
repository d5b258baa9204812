/*
 * Runs on the main thread after ListenerNotifier posts it, and calls onLoaded on each registered
 * listener.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import java.util.Iterator;

final class NotifyListenersTask implements Runnable {
    final PayActivityManager manager;

    NotifyListenersTask(PayActivityManager manager) {
        this.manager = manager;
    }

    public final void run() {
        // There is no null check here because ListenerNotifier checks listeners before posting
        // this task.
        Iterator<ActivityListener> it = this.manager.listeners.listeners.iterator();
        while (it.hasNext()) {
            it.next().onLoaded();
        }
    }
}
