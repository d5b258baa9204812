package com.cyvolio.common.accelerator.request;

import com.cyvolio.common.accelerator.bean.TryInfoResponse;
import com.cyvolio.common.accelerator.network.AcceleratorHttp;
import com.cyvolio.common.accelerator.network.RequestCallback;

/** Queries the user's free speed-up trials (answer: TryInfoResponse, null when the query failed). */
public class KNQueryRequest {
    private final String url;

    public KNQueryRequest(String url) {
        this.url = url;
    }

    public void send(final RequestCallback callback) {
        AcceleratorHttp.get(url, TryInfoResponse.class, new AcceleratorHttp.Result<TryInfoResponse>() {
            @Override
            public void onDone(int status, String body, TryInfoResponse parsed) {
                callback.onResult(KNQueryRequest.this, status, url, status == 200 ? parsed : null);
            }
        });
    }
}
