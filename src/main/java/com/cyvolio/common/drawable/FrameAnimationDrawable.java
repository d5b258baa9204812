package com.cyvolio.common.drawable;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;

/** A frame animation that plays once and then tells its OnFinishListener. */
public class FrameAnimationDrawable extends AnimationDrawable {
    public interface OnFinishListener {
        void onFinish();
    }

    private OnFinishListener onFinishListener;

    public FrameAnimationDrawable() {
        setOneShot(true);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    @Override
    public void start() {
        super.start();
        int total = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) {
            total += getDuration(i);
        }
        scheduleSelf(new Runnable() {
            @Override
            public void run() {
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        }, SystemClock.uptimeMillis() + total);
    }
}
