package com.cyvolio.common.accelerator.request;

import com.cyvolio.common.accelerator.model.ServerInfo;
import com.cyvolio.common.accelerator.network.AcceleratorHttp;
import com.cyvolio.common.accelerator.network.ResponseCallback;

/** Tells the accelerator server the speed-up is still wanted (answer: ServerInfo with the user id; code 0 = ok). */
public class KeepAliveRequest {
    private final String url;

    public KeepAliveRequest(String url) {
        this.url = url;
    }

    public void send(final ResponseCallback callback) {
        AcceleratorHttp.get(url, ServerInfo.class, new AcceleratorHttp.Result<ServerInfo>() {
            @Override
            public void onDone(int status, String body, ServerInfo parsed) {
                int error = status != 200 ? status : parsed == null ? AcceleratorHttp.ERROR_PARSE : parsed.code;
                callback.onResponse(KeepAliveRequest.this, error, body, error == 0 ? parsed : null);
            }
        });
    }
}
