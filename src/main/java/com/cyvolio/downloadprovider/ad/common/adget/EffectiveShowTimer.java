package com.cyvolio.downloadprovider.ad.common.adget;

import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Watches an ad view for the tracking period: every tick the view must be shown with at least half
 * of it on screen; while it is, an effective show is scheduled (it fires after one second of
 * continuous visibility), and as soon as it is not, the pending show is dropped.
 */
final class EffectiveShowTimer extends CountDownTimer {
    static final long TICK = 200;
    final EffectiveShowTracker tracker;
    final WeakReference<View> viewRef;
    final Rect rect;

    EffectiveShowTimer(EffectiveShowTracker tracker, long duration, WeakReference<View> viewRef, Rect rect) {
        super(duration, TICK);
        this.tracker = tracker;
        this.viewRef = viewRef;
        this.rect = rect;
    }

    static boolean isHalfVisible(View view, Rect rect) {
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        long visible = (long) rect.width() * rect.height();
        return area > 0 && visible * 2 >= area;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tracker.trackCostTime += TICK;
        View view = viewRef.get();
        if (view == null) {
            tracker.removeEffectiveShowMessage();
            tracker.cancelTracker("view released.");
            return;
        }
        if (isHalfVisible(view, rect)) {
            EffectiveShowTracker.scheduleEffectiveShow(tracker);
        } else {
            tracker.removeEffectiveShowMessage();
        }
    }

    @Override
    public void onFinish() {
        tracker.removeEffectiveShowMessage();
        tracker.timer = null;
    }
}
