package com.cyvolio.downloadprovider.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyvolio.common.AppContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One place that listens to the system's screen on/off and battery broadcasts for the whole app
 * and hands them to the listeners added here.
 */
public final class BroadcastCenter {
    private static volatile BroadcastCenter instance;

    private final List<EventCallbackOn> screenOnListeners = new CopyOnWriteArrayList<>();
    private final List<EventCallbackOff> screenOffListeners = new CopyOnWriteArrayList<>();
    private final List<BatteryListener> batteryListeners = new CopyOnWriteArrayList<>();
    private boolean screenRegistered;
    private boolean batteryRegistered;
    private Intent lastBattery;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                for (EventCallbackOn l : screenOnListeners) {
                    l.onEventOn();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                for (EventCallbackOff l : screenOffListeners) {
                    l.onEventOff();
                }
            }
        }
    };

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lastBattery = intent;
            for (BatteryListener l : batteryListeners) {
                l.onBatteryChanged(intent);
            }
        }
    };

    public static BroadcastCenter getInstance() {
        if (instance == null) {
            synchronized (BroadcastCenter.class) {
                if (instance == null) {
                    instance = new BroadcastCenter();
                }
            }
        }
        return instance;
    }

    private static Context appContext() {
        return AppContext.get();
    }

    private void registerScreen() {
        if (!screenRegistered && appContext() != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            appContext().registerReceiver(screenReceiver, filter);
            screenRegistered = true;
        }
    }

    public void addScreenOnListener(EventCallbackOn listener) {
        registerScreen();
        if (listener != null && !screenOnListeners.contains(listener)) {
            screenOnListeners.add(listener);
        }
    }

    public void removeScreenOnListener(EventCallbackOn listener) {
        screenOnListeners.remove(listener);
    }

    public void addScreenOffListener(EventCallbackOff listener) {
        registerScreen();
        if (listener != null && !screenOffListeners.contains(listener)) {
            screenOffListeners.add(listener);
        }
    }

    public void removeScreenOffListener(EventCallbackOff listener) {
        screenOffListeners.remove(listener);
    }

    /** Adds listener; it hears the last battery state at once when one is known. */
    public void addBatteryListener(BatteryListener listener) {
        if (listener == null || batteryListeners.contains(listener)) {
            return;
        }
        batteryListeners.add(listener);
        if (!batteryRegistered && appContext() != null) {
            Intent sticky = appContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            batteryRegistered = true;
            if (sticky != null) {
                lastBattery = sticky;
            }
        }
        if (lastBattery != null) {
            listener.onBatteryChanged(lastBattery);
        }
    }

    public void removeBatteryListener(BatteryListener listener) {
        batteryListeners.remove(listener);
    }

    /** Screen (or other "on") event. */
    public interface EventCallbackOn {
        void onEventOn();
    }

    /** Screen (or other "off") event. */
    public interface EventCallbackOff {
        void onEventOff();
    }

    /** A plain broadcast handed on. */
    public interface BroadcastReceiverCallback {
        void onReceive(Intent intent);
    }

    public interface BatteryListener {
        void onBatteryChanged(Intent batteryStatus);
    }
}
