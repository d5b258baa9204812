package com.cyvolio.downloadprovider.publiser.common;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.per.model.PersonalFeedInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of a publisher's content: the published history and the dynamic (liked items and
 * comments) pages, and deleting an own video. Pages are keyed by the cursor of their last entry.
 */
public final class PublishApi {
    public static final String PUBLISH_HISTORY_URL = "https://api.example/ivideo_v4/user_publish_history";
    public static final String DYNAMIC_HISTORY_URL = "https://api.example/ivideo_v4/user_dynamic_history";
    public static final String DELETE_VIDEO_URL = "https://api.example/ivideo_v4/delete_video";
    public static final int PAGE_SIZE = 20;
    private final boolean dynamic;

    public PublishApi() {
        this(false);
    }

    public PublishApi(boolean dynamic) {
        this.dynamic = dynamic;
    }

    final void addRequest(Request<?> request) {
        request.setShouldCache(false);
        NetRequestManager.getRequestQueue().add(request);
    }

    /**
     * Loads one page after the cursor (0 = first page); the callback hears the total count and
     * the entries, or the error text.
     */
    public final void load(final long userId, final long cursor, final PaymentBaseItem.PaymentResultCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                String url = (dynamic ? DYNAMIC_HISTORY_URL : PUBLISH_HISTORY_URL) + "?uid=" + userId + "&cursor=" + cursor + "&size=" + PAGE_SIZE;
                addRequest(new JsonPostRequest(url, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!"ok".equals(response.optString("result"))) {
                            callback.onFailure(response.optString("info", "load failed"));
                            return;
                        }
                        callback.onSuccess(Integer.valueOf(response.optInt("total")), parseFeeds(response.optJSONArray("list"), dynamic));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure(String.valueOf(error.getMessage()));
                    }
                }));
            }
        });
    }

    static List<PersonalFeedInfo> parseFeeds(JSONArray array, boolean liked) {
        List<PersonalFeedInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            PersonalFeedInfo info = PersonalFeedInfo.parse(array.optJSONObject(i), liked);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }
}
