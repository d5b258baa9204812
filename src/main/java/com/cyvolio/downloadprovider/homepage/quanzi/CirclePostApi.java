/*
 * Holds the result types for post requests and starts the post query in the background.
 * queryPostInfo checks its ids, then hands a QueryPostInfoTask to the thread pool. The task builds
 * the request and passes it to this object's addRequest. Its listeners turn the JSON reply into a
 * QueryPostResult for the callback.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.error.NetErrorParser;
import com.cyvolio.downloadprovider.homepage.quanzi.data.PostBaseInfo;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class CirclePostApi extends PaymentBaseItem {
    static final String TAG;

    public static final class CreatePostResult {
        String result;

        private String postId;

        /**
         * Returns null for a null or empty object. Otherwise it records result, and reads
         * data.post_id only when result is "ok". A missing post_id is printed and leaves postId
         * null but keeps the result, so isOk can still be true.
         */
        public static CreatePostResult parse(JSONObject jsonObject) {
            if (jsonObject == null || jsonObject.length() <= 0) return null;
            CreatePostResult response = new CreatePostResult();
            response.result = jsonObject.optString("result");
            if ("ok".equals(response.result)) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {
                        response.postId = data.getString("post_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            return response;
        }

        public final boolean isOk() {
            return "ok".equals(this.result);
        }
    }

    public static final class QueryPostResult {
        String result;

        PostBaseInfo info;

        public final boolean isOk() {
            return "ok".equals(this.result);
        }
    }
    static {
        TAG = "ad";
    }

    /**
     * Turns a network error into the text that the listeners pass to onFailure.
     */
    public static String getErrorMessage(VolleyError volleyError) {
        return NetErrorParser.parse(volleyError).toString();
    }

    final void queryPostInfo(String cirlceId, String postId, PaymentCallback<QueryPostResult> callback) {
        if (TextUtils.isEmpty(cirlceId) || TextUtils.isEmpty(postId)) {
            throw new IllegalArgumentException("queryPostInfo circle_id is null or post_id is null");
        }
        ThreadPools.execute(new QueryPostInfoTask(this, cirlceId, postId, callback));
    }
}
