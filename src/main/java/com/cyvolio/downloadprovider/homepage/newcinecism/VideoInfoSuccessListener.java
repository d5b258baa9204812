/*
 * Turns an "ok" video info reply into a CinecismVideoInfo built from its "data" object and passes
 * it to the owner's onVideoInfoLoaded. A JSONException while reading it goes to onLoadFailed.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoInfoSuccessListener implements com.android.volley.Response.Listener {

    final MovieDetailTask owner;

    VideoInfoSuccessListener(MovieDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // Any result other than "ok", or an empty reply, is reported as a failure.
        if (json != null && "ok".equals(json.optString("result"))) {
            try {
                CinecismVideoInfo info = null;
                // getJSONObject throws when "data" is missing or is not an object, so that case
                // reports onLoadFailed rather than a null info.
                JSONObject data = json.getJSONObject("data");
                if (data != null) {
                    info = CinecismVideoInfo.fromJson(data);
                }
                owner.callback.onVideoInfoLoaded(info);
            } catch (JSONException e) {
                e.getMessage();
                owner.callback.onLoadFailed();
            }
        } else {
            owner.callback.onLoadFailed();
        }
    }
}
