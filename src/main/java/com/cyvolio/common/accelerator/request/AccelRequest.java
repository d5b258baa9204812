package com.cyvolio.common.accelerator.request;

import com.cyvolio.common.accelerator.model.BaseResponse;
import com.cyvolio.common.accelerator.network.AcceleratorHttp;
import com.cyvolio.common.accelerator.network.ResponseCallback;

/** A request to the accelerator server answered with a result of the given class (code 0 = ok). */
public class AccelRequest<T extends BaseResponse> {
    private final String url;
    private final Class<T> type;

    public AccelRequest(String url, Class<T> type) {
        this.url = url;
        this.type = type;
    }

    public void send(final ResponseCallback callback) {
        AcceleratorHttp.get(url, type, new AcceleratorHttp.Result<T>() {
            @Override
            public void onDone(int status, String body, T parsed) {
                int error = status != 200 ? status : parsed == null ? AcceleratorHttp.ERROR_PARSE : parsed.code;
                callback.onResponse(AccelRequest.this, error, body, parsed);
            }
        });
    }
}
