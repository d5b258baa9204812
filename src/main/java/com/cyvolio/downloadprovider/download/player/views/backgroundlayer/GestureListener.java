/*
 * Turns touch gestures on the player's background layer into seek, volume and brightness changes,
 * and passes taps and long presses to the gesture view's callback. It reads and writes the
 * PlayerGestureView's fields directly. onDown records the touch anchor and resets the state to
 * IDLE. The first onScroll of a gesture then picks one mode from the scroll direction and the side
 * of the screen touched. Later scrolls in that gesture adjust only that value, measured from the
 * anchor, and update the tip view and listeners.
 */
package com.cyvolio.downloadprovider.download.player.views.backgroundlayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cyvolio.common.androidutil.BrightnessUtil;
import com.cyvolio.common.util.ScoreFormatter;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Owning view whose fields hold the shared gesture state that every callback here reads or
     * changes.
     */
    final PlayerGestureView gestureView;

    GestureListener(PlayerGestureView playerGestureView) {
        this.gestureView = playerGestureView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // When a callback is set, its result decides whether the double tap is consumed; otherwise
        // the superclass default applies.
        if (this.gestureView.gestureCallback != null) {
            String a = PlayerGestureView.TAG;
            return this.gestureView.gestureCallback.onDoubleTap(motionEvent);
        }
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Raw coordinates become the anchor that onScroll checks against the gesture area and
        // measures offsets from.
        this.gestureView.touchDownX = motionEvent.getRawX();
        this.gestureView.touchDownY = motionEvent.getRawY();
        // Resetting to IDLE makes each new touch choose its mode afresh on its first scroll.
        this.gestureView.state = PlayerGestureView.State.IDLE;
        if (this.gestureView.gestureStateListener != null) {
            this.gestureView.gestureStateListener.onGestureStart();
        }
        String a = PlayerGestureView.TAG;
        StringBuilder append = new StringBuilder("onDown, mState : ").append(this.gestureView.state).append(" mTouchDownX : ").append(this.gestureView.touchDownX).append(" mTouchDownY : ").append(this.gestureView.touchDownY);
        if (this.gestureView.gestureCallback != null) {
            this.gestureView.gestureCallback.onDown(motionEvent);
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        if (this.gestureView.gestureCallback != null) {
            this.gestureView.gestureCallback.onLongPress(motionEvent);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // When gestures are disabled or the lock provider reports locked, the scroll is still
        // consumed but changes nothing.
        if (this.gestureView.gestureEnabled && (this.gestureView.lockProvider == null || !this.gestureView.lockProvider.isLocked())) {
            String a = PlayerGestureView.TAG;
            // Only touches that began inside the gesture area adjust anything.
            if (!this.gestureView.isInGestureArea(this.gestureView.touchDownX, this.gestureView.touchDownY)) {
                return true;
            }
            // Offsets of the current event from the anchor; a negative y means the finger moved
            // up.
            int width = (int) (motionEvent2.getX() - this.gestureView.touchDownX);
            int y = (int) (motionEvent2.getY() - this.gestureView.touchDownY);
            this.gestureView.initPositionRatio(this.gestureView.getContext());
            int value = 0;
            switch (this.gestureView.state) {
                case IDLE:
                    // Mostly horizontal movement (f is the x scroll distance) starts seeking from
                    // the current playback position; ties fall through to the vertical branches.
                    if (Math.abs(f) > Math.abs(f2)) {
                        a = PlayerGestureView.TAG;
                        StringBuilder append = new StringBuilder("onScroll\uff0c IDLE\uff0c enterPositionState, position : ");
                        append.append(ScoreFormatter.format(this.gestureView.getPlayerPosition()));
                        this.gestureView.touchDownPosition = this.gestureView.getPlayerPosition();
                        a = PlayerGestureView.TAG;
                        append = new StringBuilder("onDown, mTouchDownPosition : ");
                        append.append(ScoreFormatter.format(this.gestureView.touchDownPosition));
                        this.gestureView.enterPositionState(width);
                    } else if (this.gestureView.touchDownX > this.gestureView.getWidth() / 2) {
                        String str = PlayerGestureView.TAG;
                        this.gestureView.enterVolumeState();
                    } else {
                        String str2 = PlayerGestureView.TAG;
                        this.gestureView.enterLightState();
                    }
                    // Moving the anchor here makes later offsets count from where the mode was
                    // chosen, not from the first touch.
                    this.gestureView.touchDownX = motionEvent2.getX();
                    this.gestureView.touchDownY = motionEvent2.getY();
                    break;
                case POSITION:
                    if (this.gestureView.gestureTipView != null && this.gestureView.gestureTipView.isPositionGestureEnabled()) {
                        // Without a positive duration there is nothing to seek within, so no seek
                        // value is produced.
                        if (this.gestureView.getDuration() <= 0) {
                            return true;
                        }
                        // Example: width 100, positionRatio 50 and touchDownPosition 10000 give
                        // 15000, capped at the duration; a negative target leaves value at 0.
                        int target = (int) (width * this.gestureView.positionRatio) + this.gestureView.touchDownPosition;
                        if (target >= 0) {
                            if (target > this.gestureView.getDuration()) {
                                value = this.gestureView.getDuration();
                            } else {
                                value = target;
                            }
                        }
                        String a2 = PlayerGestureView.TAG;
                        StringBuilder append2 = new StringBuilder("onScroll, POSITION, distanceDownX : ").append(width).append(" mTouchDownPosition : ");
                        append2 = append2.append(ScoreFormatter.format(this.gestureView.touchDownPosition)).append(" seekPosition : ");
                        append2.append(ScoreFormatter.format(value));
                        if (this.gestureView.gestureStateListener != null) {
                            this.gestureView.gestureStateListener.onSeekChanged(value, this.gestureView.getDuration());
                        }
                        // Kept on the view as the latest seek target; this method only notifies
                        // the listener and does not seek the player itself.
                        this.gestureView.seekPosition = value;
                    }
                    break;
                case VOLUME:
                    if (this.gestureView.maxVolume >= 0 && this.gestureView.gestureTipView != null && this.gestureView.gestureTipView.isVolumeGestureEnabled()) {
                        // Upward drags raise volume: with maxVolume 15, height 1000 and y -200,
                        // the integer term is -3, so target is touchDownVolume + 3, then clamped
                        // to 0..maxVolume.
                        int target = -(y * this.gestureView.maxVolume / this.gestureView.getHeight()) + this.gestureView.touchDownVolume;
                        if (target >= 0) {
                            if (target > this.gestureView.maxVolume) {
                                value = this.gestureView.maxVolume;
                            } else {
                                value = target;
                            }
                        }
                        this.gestureView.gestureTipView.showVolume(value);
                        this.gestureView.gestureTipView.setVolumeProgerss(value);
                        // The clamped level goes to the system audio stream as well as to the tip
                        // view.
                        this.gestureView.audioManager.setStreamVolume(3, value, 8);
                    }
                    break;
                case LIGHT:
                    if (this.gestureView.brightnessTarget != null && this.gestureView.gestureTipView != null && this.gestureView.gestureTipView.isLightGestureEnabled()) {
                        int brightness = 255;
                        // Same scheme on a 0..255 scale: y -400 on height 1000 adds 102 to
                        // touchDownBrightness; below 0 becomes 0, and above 255 keeps the initial
                        // 255.
                        int target = -(y * 255 / this.gestureView.getHeight()) + this.gestureView.touchDownBrightness;
                        if (target < 0) {
                            brightness = 0;
                        } else if (target <= 255) {
                            brightness = target;
                        }
                        this.gestureView.gestureTipView.setLightProgress(brightness);
                        BrightnessUtil.setBrightness(brightness, this.gestureView.getActivity());
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (this.gestureView.gestureCallback != null) {
            String a = PlayerGestureView.TAG;
            return this.gestureView.gestureCallback.onSingleTapConfirmed(motionEvent);
        }
        return super.onSingleTapConfirmed(motionEvent);
    }
}
