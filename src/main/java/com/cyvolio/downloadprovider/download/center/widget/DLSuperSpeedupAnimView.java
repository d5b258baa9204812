package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.cyvolio.common.drawable.FrameAnimationDrawable;

/**
 * The "super speed-up" burst over the download center's header: a short frame animation that the
 * center starts when a super speed-up begins. animState is 0 when idle and 1 while playing.
 */
public class DLSuperSpeedupAnimView extends AppCompatImageView {
    /** Told how the header animation goes, so the header can hide its icons meanwhile. */
    public interface SuperSpeedupAnimListener {
        void onAnimationStart();

        void onAnimationRunning();

        void onAnimationEnd();

        void onAnimationCancel();
    }

    /** Told once the whole animation has completed. */
    public interface AnimCompleteCallback {
        void onComplete();
    }

    /** A frame animation that can drop its frames once played. */
    public static final class SpeedupDrawable extends FrameAnimationDrawable {
        public void release() {
            setOnFinishListener(null);
            setCallback(null);
        }
    }

    public int animState;
    public SpeedupDrawable animDrawable;
    public AnimCompleteCallback animCallback;
    private SuperSpeedupAnimListener animListener;

    public DLSuperSpeedupAnimView(Context context) {
        super(context);
    }

    public DLSuperSpeedupAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAnimListener(SuperSpeedupAnimListener listener) {
        this.animListener = listener;
    }

    /** Back to idle; the listener hears the end and the completion callback runs. */
    public static void resetAnimState(DLSuperSpeedupAnimView view) {
        boolean wasPlaying = view.animState != 0;
        view.animState = 0;
        if (wasPlaying && view.animListener != null) {
            view.animListener.onAnimationEnd();
        }
    }
}
