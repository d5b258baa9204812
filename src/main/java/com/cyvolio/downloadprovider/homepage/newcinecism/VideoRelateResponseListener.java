/*
 * Parses the video lookup reply into a VideoInfoResult and reports it to the runnable's listener.
 * A null or empty reply fails with a fixed message, and a result other than "ok" fails with that
 * result string. An ok reply succeeds with media and score info read from its data object.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMovieScoreInfo;

import org.json.JSONObject;

final class VideoRelateResponseListener implements Response.Listener {
    final VideoRelateRunnable runnable;

    VideoRelateResponseListener(VideoRelateRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject responseV = (JSONObject) response;
        String str = CinecismApi.TAG;
        new StringBuilder("requestInfoFromVideoId onResponse=").append(responseV);

        CinecismApi.VideoInfoResult resultObj = null;
        // A null or empty JSON object leaves the result null, which leads to the "response is
        // null" failure below.
        if (responseV != null && responseV.length() > 0) {
            resultObj = new CinecismApi.VideoInfoResult();
            resultObj.result = responseV.optString("result");
            if ("ok".equals(resultObj.result)) {
                JSONObject data = responseV.optJSONObject("data");
                // When data is absent the result still counts as ok, and both info fields stay
                // null.
                if (data != null) {
                    JSONObject media = data.optJSONObject("media_info");
                    resultObj.mediaInfo = BaseMediaInfo.fromJson(media);

                    JSONObject movie = data.optJSONObject("movie_score");
                    resultObj.movieScore = BaseMovieScoreInfo.fromJson(movie);
                }
            }
        }

        if (resultObj != null) {
            if (resultObj.isOk()) {
                runnable.listener.onSuccess(resultObj);
            } else {
                // The server's own result value becomes the failure message.
                runnable.listener.onFailure(resultObj.result);
            }
        } else { // resultObj == null
            runnable.listener.onFailure("response is null");
        }
    }
}
