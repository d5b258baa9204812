package com.cyvolio.common.accelerator;

/**
 * Told of the accelerator's events: event (see AcceleratorImpl.EVENT_*), a type or error code, and a message.
 */
public interface AcceleratorListener {
    void onEvent(int event, int type, String message);
}
