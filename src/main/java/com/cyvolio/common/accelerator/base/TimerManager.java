/*
 * Runs numbered timers on the system AlarmManager and delivers them through one broadcast
 * receiver. init must run once before getInstance, which otherwise returns null; it creates the
 * singleton, keeps the context and registers TimerReceiver for the timer action and category.
 * setTimer stores a TimerTask2 in the map under its action key and schedules its alarm.
 * TimerReceiver looks the task up by that key, calls the listener and then cancels or reschedules
 * it.
 */
package com.cyvolio.common.accelerator.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class TimerManager {

    public interface TimerListener {
        void onTimer(int timerId);
    }


    /**
     * Guards init so the receiver is registered only once; later init calls, even with another
     * context, are ignored.
     */
    private static boolean initialized = false;
    static TimerManager instance = null;

    Map<String, TimerTask2> timers = new HashMap<String, TimerTask2>();

    private Context context = null;
    private BroadcastReceiver receiver = new TimerReceiver(this);

    private TimerManager() {
    }

    /* return inner singleton object. */
    public synchronized static TimerManager getInstance() {
        return instance;
    }

    /* Should call init() before calling getInstance(). */
    public static void init(Context context) {
        if (initialized) {
            return;
        }

        initialized = true;

        instance = new TimerManager();
        instance.context = context;

        IntentFilter filter = new IntentFilter();
        filter.addCategory(TimerTask2.timerCategory);
        filter.addAction(TimerTask2.timerActionBase);

        // Highest priority, so for ordered broadcasts this receiver is reached before
        // lower-priority ones.
        filter.setPriority(Integer.MAX_VALUE);

        instance.context.registerReceiver(instance.receiver, filter);
    }

    public final static class TimerTask2 {
        public static final String timerActionBase = "com.zenriro.xlkdemo.timer.action_";
        public static final String timerCategory = "com.zenriro.xlkdemo.timer.CATEGORY";

        int timerId;
        boolean repeat;
        TimerListener listener;

        private int interval;

        PendingIntent pendingIntent;

        public TimerTask2(int id, int interval, boolean repeat, TimerListener listener) {
            pendingIntent = null;

            this.timerId = id;
            this.interval = interval;
            this.repeat = repeat;
            this.listener = listener;
        }

        /**
         * Builds the map key, which is the base action followed by the decimal id.
         */
        public static String timerAction(int timerId) {
            return timerActionBase + String.valueOf(timerId);
        }

        public final void schedule() {
            // The intent carries the bare base action, not timerAction(id); the receiver appends
            // the id extra to rebuild the map key.
            Intent intent = new Intent(timerActionBase);
            intent.addCategory(timerCategory);
            intent.putExtra("alarm_timer_id", timerId);

            // The request code is the timer id, so each id gets its own PendingIntent, and
            // FLAG_UPDATE_CURRENT reuses it when the same id is scheduled again.
            pendingIntent = PendingIntent.getBroadcast(TimerManager.instance.context, timerId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager am = (AlarmManager) TimerManager.instance.context.getSystemService(Context.ALARM_SERVICE);

            // Before KitKat a repeating alarm is set for every task; from KitKat on a one-shot
            // exact alarm is set, and TimerReceiver reschedules repeating tasks after each firing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval,
                        interval, pendingIntent);
            } else {
                am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, pendingIntent);
            }
        }
    }

    public synchronized void cancelTimer(int id) {
        // Timers are keyed by action base plus id, for example id 4112 gives
        // "com.zenriro.xlkdemo.timer.action_4112".
        TimerTask2 timerTask2 = timers.get(TimerTask2.timerAction(id));
        if (timerTask2 != null) {
            AlarmManager am = (AlarmManager) TimerManager.instance.context.getSystemService(Context.ALARM_SERVICE);
            // Cancels the alarm by its stored PendingIntent before the map entry is dropped; an
            // unknown id does nothing.
            am.cancel(timerTask2.pendingIntent);
            timers.remove(TimerTask2.timerAction(id));
        }
    }

    /* Before call setTimer, should call init() first. */
    public synchronized void setTimer(int id, int interval, boolean repeat, TimerListener listener) {
        // A task already stored under this id is replaced in the map; because it shares the
        // request code, setting the alarm for the equal PendingIntent replaces the earlier alarm.
        TimerTask2 timerTask2 = new TimerTask2(id, interval, repeat, listener);

        timers.put(TimerTask2.timerAction(id), timerTask2);

        timerTask2.schedule();
    }
}
