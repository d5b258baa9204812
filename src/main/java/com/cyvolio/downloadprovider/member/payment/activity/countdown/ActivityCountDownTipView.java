package com.cyvolio.downloadprovider.member.payment.activity.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import com.cyvolio.downloadprovider.member.payment.activity.ActivityInfo;

/**
 * A tip counting down the seconds left of a pay activity. It shows only while one of the bound
 * activities is enabled, and tells its listener when it shows or hides.
 */
public class ActivityCountDownTipView extends TextView {
    /** Seconds an activity offer is held on the page. */
    static final int OFFER_SECONDS = 15 * 60;

    public interface CountDownTipViewVisibleListener {
        default void onVisibleChanged(boolean visible) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownTipViewVisibleListener listener;
    private int secondsLeft;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                changeVisibility(GONE);
                return;
            }
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    public ActivityCountDownTipView(Context context) {
        this(context, null);
    }

    public ActivityCountDownTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownTipViewVisibleListener(CountDownTipViewVisibleListener listener) {
        this.listener = listener;
    }

    /** Starts the count when an enabled activity is among the infos, else hides the tip. */
    public void bindActivityInfos(SparseArray<ActivityInfo> infos) {
        stopCountDown();
        boolean any = false;
        for (int i = 0; infos != null && i < infos.size(); i++) {
            ActivityInfo info = infos.valueAt(i);
            any |= info != null && info.isEnabled();
        }
        if (!any) {
            changeVisibility(GONE);
            return;
        }
        secondsLeft = OFFER_SECONDS;
        showTime();
        changeVisibility(VISIBLE);
        handler.postDelayed(tick, 1000);
    }

    public void stopCountDown() {
        handler.removeCallbacks(tick);
    }

    private void showTime() {
        setText(String.format("活动剩余 %02d:%02d", secondsLeft / 60, secondsLeft % 60));
    }

    private void changeVisibility(int visibility) {
        if (getVisibility() != visibility) {
            setVisibility(visibility);
            if (listener != null) {
                listener.onVisibleChanged(visibility == VISIBLE);
            }
        }
    }
}
