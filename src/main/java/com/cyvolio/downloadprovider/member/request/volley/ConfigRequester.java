/*
 * Fetches the scene config over Volley when ConfigStore says it is needed, handing the reply to a
 * ConfigResponseHandler that stores it and reports back. The listener's onComplete runs when the
 * request ends, or at once when no request is needed.
 */
package com.cyvolio.downloadprovider.member.request.volley;

import com.android.volley.Request;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.volley.SimpleStringRequest;
import com.cyvolio.downloadprovider.member.request.ConfigCallbacks;

public final class ConfigRequester implements ConfigCallbacks {
    private Callback listener;
    private ConfigResponseHandler responseHandler;

    public ConfigRequester(Callback l) {
        this.listener = l;
        this.responseHandler = new ConfigResponseHandler(this);
    }

    public static String encodeParam(String param) {
        return ConfigStore.encodeParam(param);
    }

    public static String decodeParam(String param) {
        return ConfigStore.decodeParam(param);
    }

    /**
     * With no request needed, the listener completes synchronously within this call.
     */
    public final void request() {
        if (ConfigStore.needsRequest()) {
            Request request;
            if (this.responseHandler != null) {
                ConfigResponseHandler configResponseHandler = this.responseHandler;
                if (configResponseHandler.requester != null) {
                    // The handler serves as both the success and the error listener for the
                    // request.
                    request = new SimpleStringRequest("https://try.service.cdn.vip.cyvolio.com/high_speed_channel/scene/config/get", configResponseHandler,
                                    configResponseHandler);
                    // Caching is off so each call fetches a fresh config.
                    request.setShouldCache(false);
                    NetRequestManager.getInstance().addRequest(request);
                }
            }
            return;
        }
        notifySuccess();
    }

    protected final void notifySuccess() {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }

    /**
     * Calls the same onComplete as success, so the listener cannot tell the two outcomes apart.
     */
    protected final void notifyFailure() {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
