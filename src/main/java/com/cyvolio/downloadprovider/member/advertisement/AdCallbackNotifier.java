/*
 * Runnable that AdConfigCallback posts to the main looper after a config response; it calls
 * onAdConfigUpdated on each registered ActivityListener.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import com.cyvolio.downloadprovider.member.payment.activity.ActivityListener;

import java.util.Iterator;

final class AdCallbackNotifier implements Runnable {
    final AdManager owner;

    AdCallbackNotifier(AdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void run() {
        // callbacks is not null-checked here because AdConfigCallback posts this only after
        // checking it.
        Iterator<ActivityListener> it = this.owner.callbacks.listeners.iterator();
        while (it.hasNext()) {
            it.next().onAdConfigUpdated();
        }
    }
}
