/*
 * Drives the keep-alive cycle and a countdown for an accelerator callback. The constructor
 * initialises TimerManager and may derive the alarm id from the configured type. start arms a
 * repeating alarm at RequestConfig's keep-alive interval, and each firing calls keepAlive2, which
 * builds a keep-alive URL from the server address, user and token and sends it with a
 * KeepAliveCallback. AccelerateCallback fills serverAddress and ResultCallback fills serverToken.
 * The countdown reports the seconds left through onCountdown.
 */
package com.cyvolio.common.accelerator.service;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.accelerator.base.AcceleratorCallback;
import com.cyvolio.common.accelerator.base.CallbackHolder;
import com.cyvolio.common.accelerator.base.TimerManager;
import com.cyvolio.common.accelerator.config.AcceleratorConfig;
import com.cyvolio.common.accelerator.request.KeepAliveRequest;
import com.cyvolio.common.accelerator.request.RequestConfig;
import com.cyvolio.common.accelerator.util.LogUtil;
import com.cyvolio.common.accelerator.util.RequestBuilder;

public class KeepAliveManager  extends CallbackHolder<AcceleratorCallback> implements TimerManager.TimerListener{
    public static final String TAG = "a";

    final class CountdownTimer extends CountDownTimer {
        public CountdownTimer(long millisInFuture) {
            // Ticks once a second.
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            LogUtil.debug();
            ((AcceleratorCallback) callback).onCountdown(remainingSeconds, true);
            counting = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            counting = true;
            TAG.concat(String.valueOf("CountTimer() onTick  " + millisUntilFinished));
            LogUtil.debug();
            // Whole seconds left, truncated; for example, 4500 ms gives 4.
            remainingSeconds = (int) (millisUntilFinished / 1000L);
            ((AcceleratorCallback) callback).onCountdown(remainingSeconds, false);
        }
    }
    // end of class CountdownTimer.

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static, so every manager shares one alarm id; the last constructor to see a configured type
     * sets it to that type's hash code.
     */
    private static int alarmId = 0x1010;

    public String serverAddress = "", serverToken;

    public com.cyvolio.common.accelerator.user.UserInfo user;
    public RequestBuilder networkClient;
	
    private boolean started = false;  
    public int failCount = 0;

    int duration = 0;
    public int remainingSeconds = 0;

    private boolean counting = false;
    CountdownTimer timer =  null;
	
    public KeepAliveManager(Context context, AcceleratorCallback callback, RequestBuilder client) {
        super(context, callback);
        networkClient = client;
        // TimerManager must exist before start, because start and stop use its instance.
        TimerManager.init(context);

        if (AcceleratorConfig.currentType != null) {
            alarmId = AcceleratorConfig.currentType.hashCode();
        }
    }

    public final void stop() {
        // Nothing is cancelled if start was never called or stop has already run.
        if (!started) {
            return;
        }

        TimerManager.getInstance().cancelTimer(alarmId);

        started = false;
    }

    @Override
    public final void onTimer(int timerId) {
        if (timerId == alarmId) {
            // Timer-driven keep-alives pass false as the notify flag.
            keepAlive2(false);
        }
    }

    public final void start(com.cyvolio.common.accelerator.user.UserInfo user2) {
        if (started) {
            // A restart cancels the old alarm first; the same id is then set again.
            stop();
        }

        user = user2;
        TimerManager.getInstance().setTimer(alarmId, RequestConfig.keepAliveInterval(), true, this);
        started = true;
    }

    public final void keepAlive2(boolean flag) {
        // No request is sent until start has supplied a user.
        if (user == null) {
            return;
        }

        String keepaliveUrl = networkClient.buildUrl(serverAddress,"/v2/keepalive", user, serverToken);
        "keepAlive() ".concat(String.valueOf(keepaliveUrl));
        LogUtil.debug();
        (new KeepAliveRequest(keepaliveUrl)).send(new KeepAliveCallback(this, flag));
    }

    public final void cancelCountdown() {
        // A countdown that is not counting is left alone, even if a timer object still exists.
        if (!counting) {
            return;
        }

        counting = false;
        LogUtil.debug();

        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    public final void startCountdown(int i) {
        // A running countdown is kept; call cancelCountdown first to begin a new one.
        if (counting) {
            return;
        }

        counting = true;
        duration = i;
        remainingSeconds = duration;

        if (timer != null) {
            timer.cancel();
        }

        // CountDownTimer needs a Looper on the thread that creates it; off the main thread,
        // RestartTask builds and starts it on the main looper using the stored duration.
        if (Looper.myLooper() ==  Looper.getMainLooper()) {
            // Example: i = 30 gives a 30000 ms countdown.
            timer = new CountdownTimer(duration * 1000);
            timer.start();
        } else {
            handler.post(new RestartTask(this));
        }
    }
}
