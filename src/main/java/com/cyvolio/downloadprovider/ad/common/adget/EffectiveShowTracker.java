/*
 * Per-ad state for deciding an effective show: a one-minute CountDownTimer started by
 * AdItem.bindView, a main-looper Handler that delivers message 1000 one second after
 * scheduleEffectiveShow, and a listener notified through EffectiveShowHandler. The static
 * renderedAds map ties each view to the ad tracked on it and holds the views weakly.
 */
package com.cyvolio.downloadprovider.ad.common.adget;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public final class EffectiveShowTracker {
    // ad currently tracked on each view
    static WeakHashMap<View, AdItem> renderedAds = new WeakHashMap<>();
    static final long TRACK_DURATION = TimeUnit.MINUTES.toMillis(1);
    static final long EFFECTIVE_SHOW_DELAY = TimeUnit.SECONDS.toMillis(1);
    CountDownTimer timer;
    boolean isEffective = false;
    EffectiveShowListener listener = null;
    Handler handler = new Handler(Looper.getMainLooper(), new EffectiveShowHandler(this));
    long trackCostTime = 0;
    String tag;
    AdItem adItem;

    protected interface EffectiveShowListener {
        void onEffectiveShow();
    }

    public EffectiveShowTracker(AdItem adItem) {
        this.tag = "AdEffectiveShowTracker|" + adItem.getSlotId();
        this.adItem = adItem;
    }

    static void scheduleEffectiveShow(EffectiveShowTracker tracker) {
        // Keeps the first pending deadline: a second call while a message is waiting does not push
        // it back.
        if (!tracker.handler.hasMessages(1000)) {
            tracker.handler.sendEmptyMessageDelayed(1000, EFFECTIVE_SHOW_DELAY);
        }
    }

    final void removeEffectiveShowMessage() {
        if (this.handler.hasMessages(1000)) {
            this.handler.removeMessages(1000, null);
        }
    }

    final void cancelTracker(String str) {
        // Does nothing when there is no timer; clearing it lets a later bindView start a new one.
        if (this.timer != null) {
            StringBuilder sb = new StringBuilder("trackEffectiveAdShow--cancelEffectiveAdShowTracker--reason=");
            sb.append(str);
            sb.append("|mTrackCostTime=");
            sb.append(this.trackCostTime);
            this.timer.cancel();
            this.timer = null;
        }
    }
}
