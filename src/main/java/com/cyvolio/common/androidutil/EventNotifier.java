package com.cyvolio.common.androidutil;

/**
 * Tells listeners about events (an event code and its data).
 */
public class EventNotifier {
    public interface Listener {
        void onEvent(int event, Object data);
    }
}
