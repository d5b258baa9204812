package com.cyvolio.downloadprovider.homepage.recommend.report;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.homepage.recommend.data.ShortVideoInfo;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the server a resource was shared (so its share count grows), and loads the short videos a
 * user liked.
 */
public class CinecismShareReporter extends PaymentBaseItem {
    static final String SHARE_URL = "https://api-service.example/share/api/report";
    static final String LIKED_URL = "https://api-service.example/like/api/liked_videos";

    /** resType: 1 short video, 5 website, 8 film review, 10 album; id the inner resource id, if any. */
    public void reportShare(final String resId, final int resType, final String id) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject body = new JSONObject();
                try {
                    body.put("res_id", resId);
                    body.put("res_type", resType);
                    body.put("id", id == null ? "" : id);
                } catch (JSONException e) {
                    return;
                }
                Request<JSONObject> request = new JsonPostRequest(Request.Method.POST, SHARE_URL, body, null, null);
                request.setShouldCache(false);
                addRequest(request);
            }
        });
    }

    public void report(String resId, int resType, String id) {
        reportShare(resId, resType, id);
    }

    /** A page of the user's liked videos: the first page with a null cursor, later ones after it. */
    public void requestLikedVideos(final String userId, final String cursor,
                                   final Response.Listener<List<ShortVideoInfo>> listener,
                                   final Response.ErrorListener errorListener) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder url = new StringBuilder(LIKED_URL).append("?uid=").append(userId);
                if (cursor != null) {
                    try {
                        url.append("&cursor=").append(URLEncoder.encode(cursor, "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        url.append("&cursor=").append(cursor);
                    }
                }
                Request<JSONObject> request = new JsonPostRequest(url.toString(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null || !"ok".equals(response.optString("result"))) {
                            listener.onResponse(null);
                            return;
                        }
                        List<ShortVideoInfo> videos = new ArrayList<>();
                        JSONArray list = response.optJSONArray("list");
                        if (list != null) {
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject item = list.optJSONObject(i);
                                if (item != null) {
                                    videos.add(ShortVideoInfo.fromJson(item));
                                }
                            }
                        }
                        listener.onResponse(videos);
                    }
                }, errorListener);
                request.setShouldCache(false);
                addRequest(request);
            }
        });
    }
}
