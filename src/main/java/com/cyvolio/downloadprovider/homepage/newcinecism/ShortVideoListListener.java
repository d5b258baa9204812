/*
 * Collects the short videos linked to a media from the reply's "data" array, taking each element's
 * "short_video" object, and passes the list to onShortVideosLoaded. A result other than "ok"
 * delivers an empty list rather than a failure. A null body triggers no callback at all, and a
 * JSONException reports onLoadFailed.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ShortVideoListListener implements com.android.volley.Response.Listener {

    final ShortVideoRequestTask task;

    ShortVideoListListener(ShortVideoRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        List<BaseVideoInfo> videos = new ArrayList<>();
        if (json != null) {
            if ("ok".equals(json.optString("result"))) {
                try {
                    // getJSONArray throws when "data" is missing, so an "ok" reply without data
                    // goes to onLoadFailed rather than to an empty list.
                    JSONArray jsonArray = json.getJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        int count = jsonArray.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject temp1 = jsonArray.getJSONObject(i);
                            if (temp1 != null) {
                                // An element lacking a "short_video" object also throws, which
                                // fails the whole load instead of skipping that one item.
                                JSONObject temp2 = temp1.getJSONObject("short_video");
                                if (temp2 != null) {
                                    videos.add(BaseVideoInfo.createFromJson(temp2));
                                }
                            }
                        }
                    }
                    // 回调
                    task.callback.onShortVideosLoaded(videos);
                } catch (JSONException e) {
                    e.getMessage();
                    task.callback.onLoadFailed();
                }
            } else {
                task.callback.onShortVideosLoaded(videos);
            }
        }
    }
}
