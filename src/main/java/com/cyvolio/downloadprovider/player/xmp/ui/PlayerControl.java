package com.cyvolio.downloadprovider.player.xmp.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;

/**
 * The touch layer over a ThunderXmpPlayer: a tap pauses or resumes (when the owner lets the
 * controls show), a double tap goes to the owner's gesture callback; back and full screen are
 * passed to their listeners. A splash-ad player (SPLASH_AD) takes no gestures.
 */
public class PlayerControl extends FrameLayout {
    public enum ControlType {
        DEFAULT,
        SPLASH_AD
    }

    public interface OnBackListener {
        void onBack();
    }

    public interface OnFullScreenListener {
        void onFullScreenChanged(boolean isFullScreen);
    }

    public interface PlayerGestureCallback {
        default boolean canShowControl() {
            return true;
        }

        default boolean onDoubleClick() {
            return false;
        }
    }

    final ThunderXmpPlayer player;
    final ControlType type;
    public PlayerGestureCallback gestureCallback;
    public OnBackListener backListener;
    public OnFullScreenListener fullScreenListener;
    private final GestureDetector detector;

    public PlayerControl(Context context, ThunderXmpPlayer player, ControlType type) {
        super(context);
        this.player = player;
        this.type = type;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureCallback != null && !gestureCallback.canShowControl()) {
                    return false;
                }
                if (PlayerControl.this.player.isPlaying()) {
                    PlayerControl.this.player.pausePlayback(false, false, false);
                } else {
                    PlayerControl.this.player.resume();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return gestureCallback != null && gestureCallback.onDoubleClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (type == ControlType.SPLASH_AD) {
            return false;
        }
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
