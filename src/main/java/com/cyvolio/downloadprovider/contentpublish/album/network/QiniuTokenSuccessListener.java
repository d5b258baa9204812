/*
 * Reads the upload-token response. When "result" equals ok ignoring case, the "token" string is
 * passed to onSuccess; otherwise the result text is reported with failure code -1.
 */
package com.cyvolio.downloadprovider.contentpublish.album.network;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;

import org.json.JSONObject;

final class QiniuTokenSuccessListener implements Response.Listener {

    final QiniuTokenRequestRunnable owner;

    QiniuTokenSuccessListener(QiniuTokenRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        final String result = response.optString("result");
        if ("ok".equalsIgnoreCase(result)) {
            // optString gives an empty string when "token" is absent, so onSuccess can receive an
            // empty token.
            final String token = response.optString("token");
            owner.callback.onSuccess(token);
        } else {
            //返回结果不是 ok，未获取到上传七牛云的 token
            owner.callback.onFail(PreviewInfo.create(-1, result));
        }
    }

}
