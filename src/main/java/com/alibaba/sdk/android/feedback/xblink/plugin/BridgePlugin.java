package com.alibaba.sdk.android.feedback.xblink.plugin;

import android.content.Context;

/**
 * One group of calls the feedback page can make (sign, track, log, tool bar, errors, photos,
 * files); handle returns true when the event is this plugin's.
 */
public abstract class BridgePlugin {
    /** The page the plugin serves: its context and the messages it sends back to the host. */
    public static class PluginWebView {
        public interface MessageListener {
            void onMessage(int what, String data);
        }

        public final Context context;
        private final MessageListener listener;

        public PluginWebView(Context context, MessageListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public void onMessage(int what, String data) {
            if (listener != null) {
                listener.onMessage(what, data);
            }
        }
    }

    protected PluginWebView webView;

    public void initialize(PluginWebView webView) {
        this.webView = webView;
    }

    public abstract boolean handle(String event, String param, BridgeCallback callback);
}
