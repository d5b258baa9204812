package com.cyvolio.downloadprovider.publiser.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoFollowInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

/**
 * A publisher (user) as the publisher-info server gives it: the user, its follow and fans counts
 * and whether it has live replays.
 */
public class PublisherInfo implements Parcelable {
    public static final String INFO_URL = "https://api-service.example/publisher/info?uid=";
    /** The users related to a publisher: type "fans" (who follow it) or "follows" (whom it follows). */
    public static final String RELATION_URL = "https://api-service.example/publisher/relation";
    public static final Creator<PublisherInfo> CREATOR = new PublisherInfoCreator();

    private VideoUserInfo userInfo = new VideoUserInfo();
    private VideoFollowInfo followInfo = new VideoFollowInfo();
    private int replayCount;

    public PublisherInfo() {
    }

    PublisherInfo(Parcel in) {
        this.userInfo = in.readParcelable(VideoUserInfo.class.getClassLoader());
        this.followInfo = new VideoFollowInfo();
        this.followInfo.followCount = in.readLong();
        this.followInfo.fansCount = in.readLong();
        this.replayCount = in.readInt();
    }

    public static PublisherInfo fromJson(JSONObject data) {
        PublisherInfo info = new PublisherInfo();
        VideoUserInfo user = VideoUserInfo.parseFrom(data.optJSONObject("user_info"));
        if (user != null) {
            info.userInfo = user;
        }
        VideoFollowInfo follow = VideoFollowInfo.fromJson(data.optJSONObject("follow_info"));
        if (follow != null) {
            info.followInfo = follow;
        }
        info.replayCount = data.optInt("replay_count");
        return info;
    }

    /**
     * Loads the publisher info of a user; the callback hears the PublisherInfo or the error text.
     */
    public static void load(long uid, final PaymentBaseItem.PaymentCallback callback) {
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, INFO_URL + uid, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONObject data = response.optJSONObject("data");
                        if (!"ok".equals(response.optString("result")) || data == null) {
                            callback.onFailure(response.optString("info", "load publisher info failed"));
                            return;
                        }
                        callback.onSuccess(fromJson(data));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure(String.valueOf(error.getMessage()));
                    }
                });
        request.setShouldCache(false);
        NetRequestManager.getRequestQueue().add(request);
    }

    /**
     * Loads the users related to uid (type "fans" or "follows"); the callback hears the list of
     * users, newest relation first, or the error text.
     */
    public static void loadRelation(long uid, String type, final PaymentBaseItem.PaymentCallback<java.util.List<VideoUserInfo>> callback) {
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, RELATION_URL + "?uid=" + uid + "&type=" + type,
                (JSONObject) null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        org.json.JSONArray list = response.optJSONArray("list");
                        if (!"ok".equals(response.optString("result")) || list == null) {
                            callback.onFailure(response.optString("info", "load users failed"));
                            return;
                        }
                        java.util.List<VideoUserInfo> users = new java.util.ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            VideoUserInfo user = VideoUserInfo.parseFrom(list.optJSONObject(i));
                            if (user != null) {
                                users.add(user);
                            }
                        }
                        callback.onSuccess(users);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure(String.valueOf(error.getMessage()));
                    }
                });
        request.setShouldCache(false);
        NetRequestManager.getRequestQueue().add(request);
    }

    public final VideoUserInfo getUserInfo() {
        return this.userInfo;
    }

    public final VideoFollowInfo getFollowInfo() {
        return this.followInfo;
    }

    public final boolean hasReplay() {
        return this.replayCount > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.userInfo, flags);
        dest.writeLong(this.followInfo.followCount);
        dest.writeLong(this.followInfo.fansCount);
        dest.writeInt(this.replayCount);
    }
}
