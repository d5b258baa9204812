package com.cyvolio.common.accelerator.url;

import android.content.Context;
import android.net.Uri;

import com.cyvolio.common.accelerator.user.UserInfo;

/** Builds accelerator URLs: base + path, with the user, device and client in the query. */
public class QueryUrlBuilder {
    private final String deviceId;
    private final String packageName;

    public QueryUrlBuilder(Context context, String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
        this.packageName = context == null ? "" : context.getPackageName();
    }

    public Uri buildUrl(String base, String path, UserInfo user) {
        return buildUrl(base, path, user, null);
    }

    public Uri buildUrl(String base, String path, UserInfo user, String token) {
        Uri.Builder b = Uri.parse(base + path).buildUpon()
                .appendQueryParameter("peerid", deviceId)
                .appendQueryParameter("client", packageName);
        if (user != null) {
            b.appendQueryParameter("userid", user.userId)
                    .appendQueryParameter("sessionid", user.sessionId)
                    .appendQueryParameter("vip", user.isVip ? "1" : "0")
                    .appendQueryParameter("member_type", String.valueOf(user.memberType.code));
        }
        if (token != null && !token.isEmpty()) {
            b.appendQueryParameter("token", token);
        }
        return b.build();
    }
}
