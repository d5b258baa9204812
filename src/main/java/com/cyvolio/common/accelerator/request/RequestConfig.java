package com.cyvolio.common.accelerator.request;

/** Accelerator request settings: where to ask for a node, and how often to keep the speed-up alive. */
public final class RequestConfig {
    /** The node service: answers which accelerator server serves this user. */
    public static final String NODE_URL = "https://kn-api.example/v2/node";
    /** The server used when no node could be had. */
    public static final String DEFAULT_SERVER = "http://203.0.113.10:8090";
    private static int keepAliveIntervalMs = 5 * 60 * 1000;

    private RequestConfig() {
    }

    public static int keepAliveInterval() {
        return keepAliveIntervalMs;
    }
}
