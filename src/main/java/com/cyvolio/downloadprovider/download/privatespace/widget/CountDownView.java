package com.cyvolio.downloadprovider.download.privatespace.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.member.payment.CountDownHelper;

/**
 * A text button that, once started, is disabled and counts down a number of seconds.
 */
public class CountDownView extends AppCompatTextView {
    public final CountDownHelper timer = new CountDownHelper();
    private int maxCountDown = 60;

    public CountDownView(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public final void setMaxCountDown(int seconds) {
        this.maxCountDown = seconds;
    }

    public final void setICountDownCallback(CountDownHelper.CountDownCallback callback) {
        timer.setCallback(callback);
    }

    /** Disables the button and starts counting; the callback enables it again at the end. */
    public final void startCountdown() {
        setEnabled(false);
        timer.start(maxCountDown);
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        super.onDetachedFromWindow();
    }
}
