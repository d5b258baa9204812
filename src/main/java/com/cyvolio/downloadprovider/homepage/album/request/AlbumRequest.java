package com.cyvolio.downloadprovider.homepage.album.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Album server client: loads one album with its author, and deletes one of the user's albums.
 */
public class AlbumRequest extends PaymentBaseItem {
    static final String DETAIL_URL = "https://api-service.example/album/api/detail?album_id=";
    static final String DELETE_URL = "https://api-service.example/album/api/delete";

    /** The answer to a detail request. */
    public static final class AlbumResult {
        public String result;
        public AlbumInfo albumInfo;
        public VideoUserInfo userInfo;

        public final boolean isSuccess() {
            return "ok".equals(result) && albumInfo != null;
        }
    }

    public void fetch(final String albumId, final PaymentCallback callback) {
        if (TextUtils.isEmpty(albumId) || callback == null) {
            throw new IllegalArgumentException("albumId and listener can not null!");
        }
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                Request<JSONObject> request = new JsonPostRequest(DETAIL_URL + albumId,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                callback.onSuccess(parse(response));
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                callback.onFailure(String.valueOf(error.getMessage()));
                            }
                        });
                request.setShouldCache(false);
                addRequest(request);
            }
        });
    }

    static AlbumResult parse(JSONObject response) {
        if (response == null) {
            return null;
        }
        AlbumResult result = new AlbumResult();
        result.result = response.optString("result");
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            result.albumInfo = AlbumInfo.fromJson(data.optJSONObject("album_info"));
            result.userInfo = VideoUserInfo.parseFrom(data.optJSONObject("user_info"));
        }
        return result;
    }

    /** Deletes the album; the callback is told success or the server's message. */
    final void delete(String albumId, final ActionCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("album_id", albumId);
        } catch (JSONException e) {
            callback.onFailure(e.getMessage());
            return;
        }
        Request<JSONObject> request = new JsonPostRequest(Request.Method.POST, DELETE_URL, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && "ok".equals(response.optString("result"))) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure(response == null ? "response is null" : response.optString("result"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure(String.valueOf(error.getMessage()));
                    }
                });
        request.setShouldCache(false);
        addRequest(request);
    }
}
