/*
 * Runs on the main looper when a tracker's delayed message 1000 arrives: it marks the tracker
 * effective, stops its timer and calls its listener. Any other message returns false and is left
 * to the Handler.
 */
package com.cyvolio.downloadprovider.ad.common.adget;

import android.os.Handler;
import android.os.Message;

final class EffectiveShowHandler implements Handler.Callback {
    final EffectiveShowTracker tracker;

    EffectiveShowHandler(EffectiveShowTracker effectiveShowTracker) {
        this.tracker = effectiveShowTracker;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        if (message.what != 1000) {
            return false;
        }
        String str = this.tracker.tag;
        this.tracker.isEffective = true;
        this.tracker.cancelTracker("is effective show.");
        this.tracker.listener.onEffectiveShow();
        return true;
    }
}
