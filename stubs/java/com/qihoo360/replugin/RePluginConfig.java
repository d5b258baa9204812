// Stand-in for RePlugin's RePluginConfig: holds the host's callbacks.
package com.qihoo360.replugin;

public class RePluginConfig {
    private e callbacks;
    private RePluginEventCallbacks eventCallbacks;

    public RePluginConfig setCallbacks(e callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public e getCallbacks() {
        return callbacks;
    }

    public RePluginConfig setEventCallbacks(RePluginEventCallbacks eventCallbacks) {
        this.eventCallbacks = eventCallbacks;
        return this;
    }

    public RePluginEventCallbacks getEventCallbacks() {
        return eventCallbacks;
    }
}
