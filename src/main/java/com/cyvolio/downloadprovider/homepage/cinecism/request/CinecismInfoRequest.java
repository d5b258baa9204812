/*
 * Fetches one item's details and author off the calling thread. fetchInfo checks the id and queues
 * a task, which issues a POST. Response.parse reads the reply, which is then routed to the
 * callback's success or failure.
 */
package com.cyvolio.downloadprovider.homepage.cinecism.request;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class CinecismInfoRequest extends PaymentBaseItem {

    public static final class Response {
        String result;
        public VideoUserInfo userInfo;
        public CinecismInfo cinecismInfo;

        /**
         * Returns null for null or empty JSON, a JSON error, or an "ok" reply missing either part;
         * a non-ok reply comes back holding only its result.
         */
        public static Response parse(JSONObject jsonObject) {
            if (jsonObject == null || jsonObject.length() == 0) {
                return null;
            }

            try {
                Response response = new Response();
                response.result = jsonObject.getString("result");
                if (!"ok".equals(response.result)) {
                    return response;
                }
                response.userInfo = VideoUserInfo.parseFrom(jsonObject.getJSONObject("user_info"));
                response.cinecismInfo = CinecismInfo.parse(jsonObject.getJSONObject("cinecism_info"));
                if (response.userInfo != null && response.cinecismInfo != null) {
                    return response;
                }
                return null;
            } catch (JSONException e) {
                return null;
            }
        }

        public final boolean isOk() {
            return "ok".equalsIgnoreCase(this.result);
        }
    }

    public final void fetchInfo(String id, PaymentCallback<Response> callback) {
        // A null or empty id throws here, on the caller's thread, before any task is queued.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("cinecism resId and listener can not null!");
        }
        ThreadPools.execute(new FetchTask(this, id, callback));
    }

}
