/*
 * Default PlayGestureListener that handles nothing: every callback is empty, taps and down events
 * report false, and seek, brightness and volume gestures are disabled. Only onDoubleTap and
 * onSingleTap are not final, so a subclass can override just those two taps.
 */
package com.cyvolio.downloadprovider.download.player.playable;

import android.view.MotionEvent;

import com.cyvolio.downloadprovider.download.player.views.backgroundlayer.PlayerGestureView;

public class PlayerGestureAdapter implements PlayerGestureView.PlayGestureListener {
    @Override
    public final void onSeekProgress(int currentPosition, int totalDuration) {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        return false;
    }

    @Override
    public final void onUp(MotionEvent e) {

    }

    @Override
    public final boolean isSeekEnabled() {
        return false;
    }

    @Override
    public final boolean isBrightnessEnabled() {
        return false;
    }

    @Override
    public final boolean isVolumeEnabled() {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }
}
