/*
 * Parses the post-query reply into a QueryPostResult and reports it to the task's callback.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.homepage.quanzi.data.PostBaseInfo;

import org.json.JSONObject;

final class QueryPostInfoResponseListener implements Response.Listener {
    final QueryPostInfoTask task;

    QueryPostInfoResponseListener(QueryPostInfoTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        String tag = CirclePostApi.TAG;
        new StringBuilder("queryPostInfo onResponse=").append(jSONObject);
        CirclePostApi.QueryPostResult queryPostResult = null;
        // A null or empty reply leaves the result null, which then fails with "response is null".
        if (jSONObject != null && jSONObject.length() > 0) {
            queryPostResult = new CirclePostApi.QueryPostResult();
            queryPostResult.result = jSONObject.optString("result");
            // Post data is read from data.post only on an ok result. If data is missing, info
            // stays null, but the result still counts as ok and reaches onSuccess.
            if ("ok".equals(queryPostResult.result)) {
                JSONObject data = jSONObject.optJSONObject("data");
                if (data != null) {
                    queryPostResult.info = PostBaseInfo.parse(data.optJSONObject("post"));
                }
            }
        }
        if (queryPostResult != null) {
            if (queryPostResult.isOk()) {
                task.callback.onSuccess(queryPostResult);
            } else {
                // A non-ok result passes the server's result string as the failure message.
                task.callback.onFailure(queryPostResult.result);
            }
        } else {
            task.callback.onFailure("response is null");
        }
    }
}
