package com.cyvolio.common.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * The thin loading bar of a web page: it creeps towards a target (90% while loading), rushes to the end when the
 * page finished, then fades out. Progress runs 0..MAX.
 */
public class WebpageProgressBar extends View {
    public static final int MAX = 10000;

    public enum State {
        IDLE,
        LOADING,
        FINISHING
    }

    State state = State.IDLE;
    int currentProgress;
    int targetProgress;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stepper = new WebpageProgressBarRunnable(this);
    private final Paint paint = new Paint();

    public WebpageProgressBar(Context context) {
        this(context, null);
    }

    public WebpageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff1294f6);
    }

    public void setProgress(int progress) {
        currentProgress = Math.min(progress, MAX);
        invalidate();
    }

    /** Called when the bar reached its target: at the end it fades out (then hides and resets). */
    void finishProgress() {
        currentProgress = targetProgress;
        invalidate();
        if (state == State.FINISHING && currentProgress >= MAX) {
            AlphaAnimation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(300);
            fade.setAnimationListener(new WebpageProgressBarAnimationListener(this));
            startAnimation(fade);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * (float) currentProgress / MAX, getHeight(), paint);
    }

    void reset() {
        state = State.IDLE;
        currentProgress = 0;
        targetProgress = 0;
        handler.removeCallbacks(stepper);
    }
}
