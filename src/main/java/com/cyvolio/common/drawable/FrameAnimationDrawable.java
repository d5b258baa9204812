package com.cyvolio.common.drawable;

import android.graphics.drawable.AnimationDrawable;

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
}
