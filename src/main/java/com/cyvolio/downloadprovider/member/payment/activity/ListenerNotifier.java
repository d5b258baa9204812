/*
 * Connects the loader's callback to the manager's registered listeners.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

final class ListenerNotifier implements ActivityListener {
    final PayActivityManager manager;

    ListenerNotifier(PayActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLoaded() {
        // Nothing is posted when no listener is registered. Otherwise notification moves to the
        // main-thread handler.
        if (this.manager.listeners != null && !this.manager.listeners.listeners.isEmpty()) {
            this.manager.handler.post(new NotifyListenersTask(this.manager));
        }
    }
}
