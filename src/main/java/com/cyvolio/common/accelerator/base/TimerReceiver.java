/*
 * Receives the timer broadcasts for TimerManager, maps each one back to its task and fires the
 * listener, then ends one-shot timers or re-arms repeating ones.
 */
package com.cyvolio.common.accelerator.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

final class TimerReceiver extends BroadcastReceiver {

    final TimerManager manager;

    TimerReceiver(TimerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        int id = intent.getIntExtra("alarm_timer_id", 0);

        // The action is the bare base, so appending the id extra gives the map key; a missing
        // extra gives id 0.
        action += String.valueOf(id);


        TimerManager.TimerTask2 timerTask2 = manager.timers.get(action);

        // Broadcasts for cancelled or unknown timers are ignored.
        if (timerTask2 == null) {
            return;
        }

        if (timerTask2.listener != null) {
            timerTask2.listener.onTimer(timerTask2.timerId);
        }

        if (!timerTask2.repeat) {
            TimerManager.instance.cancelTimer(timerTask2.timerId);
        } else {
            // Below KitKat the alarm already repeats on its own, so it is not rescheduled here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                timerTask2.schedule();
            }
        }
    }
}
