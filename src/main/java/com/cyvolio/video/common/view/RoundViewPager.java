package com.cyvolio.video.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that turns to the next page every few seconds while auto-round is on, wrapping from
 * the last page to the first. A touch pauses the rounds until the finger is lifted.
 */
public class RoundViewPager extends ViewPager {
    static final long ROUND_INTERVAL = 4000L;
    int currentPosition;
    boolean pageChanging;
    private boolean autoRound;
    private boolean scrolling;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable roundTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!scrolling || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            if (!pageChanging) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, ROUND_INTERVAL);
        }
    };

    public RoundViewPager(Context context) {
        this(context, null);
    }

    public RoundViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new RoundPageChangeListener(this));
    }

    public void setRoundPageAdapter(PagerAdapter adapter) {
        setAdapter(adapter);
        currentPosition = 0;
    }

    public void setAutoRound(boolean autoRound) {
        this.autoRound = autoRound;
        if (autoRound) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    public void startAutoScroll() {
        if (!autoRound) {
            return;
        }
        handler.removeCallbacks(roundTask);
        scrolling = true;
        handler.postDelayed(roundTask, ROUND_INTERVAL);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(roundTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(roundTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
            handler.removeCallbacks(roundTask);
            handler.postDelayed(roundTask, ROUND_INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(roundTask);
        super.onDetachedFromWindow();
    }
}
