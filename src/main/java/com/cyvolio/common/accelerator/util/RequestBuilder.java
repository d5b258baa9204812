package com.cyvolio.common.accelerator.util;

import android.content.Context;

import com.cyvolio.common.accelerator.url.QueryUrlBuilder;
import com.cyvolio.common.accelerator.user.UserInfo;

/** URLs of the accelerator's own requests (keepalive, speed-up, bandwidth, traffic) as text. */
public class RequestBuilder {
    private final QueryUrlBuilder urls;

    public RequestBuilder(Context context, String deviceId) {
        this.urls = new QueryUrlBuilder(context, deviceId);
    }

    public String buildUrl(String server, String path, UserInfo user, String token) {
        return urls.buildUrl(server, path, user, token).toString();
    }
}
