/*
 * Describes one hot-list entry. The movie builder reads separate movie_info and movie_score
 * objects, while the feed builder reads a top-level id and popcorn_index plus a nested content
 * object. Both builders return null only for null or empty input, and otherwise return the object
 * even when parsing stopped early. The Parcel constructor and writeToParcel share one field order,
 * with playable stored as one byte.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CinecismHotInfo implements Parcelable {
    public static final Creator<CinecismHotInfo> CREATOR = new CinecismHotInfoCreator();
    public String coverUrl;
    private String id;
    public String name;
    public float popcornIndex;
    public boolean playable;
    public String resId;
    private String type;

    public CinecismHotInfo() {
    }

    protected CinecismHotInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.coverUrl = in.readString();
        this.type = in.readString();
        this.resId = in.readString();
        this.popcornIndex = in.readFloat();
        this.playable = in.readByte() != (byte) 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.coverUrl);
        dest.writeString(this.type);
        dest.writeString(this.resId);
        dest.writeFloat(this.popcornIndex);
        dest.writeByte((byte) (this.playable ? 1 : 0));
    }

    public static CinecismHotInfo fromMovieJson(JSONObject json) {
        if (json == null || json.length() <= 0) {
            return null;
        }
        CinecismHotInfo tmpPayload = new CinecismHotInfo();
        JSONObject mediaJson = json.optJSONObject("movie_info");
        JSONObject scoreJson = json.optJSONObject("movie_score");
        // A missing key throws and leaves the remaining fields unset. For example, a movie_info
        // without name keeps name and coverUrl null and playable false, and popcornIndex stays 0
        // because the score step is skipped as well.
        try {
            if (mediaJson != null) {
                tmpPayload.type = mediaJson.getString("type");
                tmpPayload.resId = mediaJson.getString("id");
                tmpPayload.name = mediaJson.getString("name");
                tmpPayload.coverUrl = mediaJson.getString("vertical_cover_url");
                // optBoolean gives false when is_playable is absent, whereas fromFeedJson uses
                // getBoolean and throws.
                tmpPayload.playable = mediaJson.optBoolean("is_playable");
            }
            if (scoreJson == null) {
                return tmpPayload;
            }
            tmpPayload.popcornIndex = (float) scoreJson.getDouble("popcorn_index");
            return tmpPayload;
        } catch (JSONException e) {
            e.printStackTrace();
            return tmpPayload;
        }
    }

    public static CinecismHotInfo fromFeedJson(JSONObject json) {
        if (json == null || json.length() <= 0) {
            return null;
        }
        CinecismHotInfo info = new CinecismHotInfo();
        try {
            info.id = json.getString("id");
            info.popcornIndex = (float) json.getDouble("popcorn_index");
            // The parameter is reassigned to the nested content object. Since id and popcornIndex
            // are already set, an entry without content returns with only those two fields.
            json = json.optJSONObject("content");
            if (json == null) {
                return info;
            }
            info.type = json.getString("type");
            info.resId = json.getString("res_id");
            info.name = json.getString("name");
            info.coverUrl = json.getString("cover_url");
            info.playable = json.getBoolean("is_playable");
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return info;
        }
    }
}
