/*
 * Holds one movie's descriptive fields, built either from a JSON object by fromJson or from a
 * Parcel through CREATOR. writeToParcel and the Parcel constructor must use the same field order,
 * with playable stored as a single byte between id and categories.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMediaInfo implements Parcelable {
    public static final Creator<BaseMediaInfo> CREATOR = new BaseMediaInfoCreator();
    public String actors;
    public String areas;
    public String categories;
    public String description;
    public String directors;
    public String id;
    public String name;
    /**
     * Both constructors default this to true. fromJson overwrites it with optBoolean, which gives
     * false when is_playable is absent.
     */
    public Boolean playable;
    public String releaseTime;
    private String type;
    public String verticalCoverUrl;

    private BaseMediaInfo() {
        this.playable = Boolean.valueOf(true);
    }

    protected BaseMediaInfo(Parcel in) {
        this.playable = Boolean.valueOf(true);
        this.name = in.readString();
        this.type = in.readString();
        this.verticalCoverUrl = in.readString();
        this.releaseTime = in.readString();
        this.areas = in.readString();
        this.id = in.readString();
        // Any non-zero byte reads as true, and the read order must match writeToParcel exactly.
        this.playable = Boolean.valueOf(in.readByte() != (byte) 0);
        this.categories = in.readString();
        this.directors = in.readString();
        this.actors = in.readString();
        this.description = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.verticalCoverUrl);
        dest.writeString(this.releaseTime);
        dest.writeString(this.areas);
        dest.writeString(this.id);
        // Unboxing throws if playable was set to null, since nothing here checks it.
        dest.writeByte((byte) (this.playable.booleanValue() ? 1 : 0));
        dest.writeString(this.categories);
        dest.writeString(this.directors);
        dest.writeString(this.actors);
        dest.writeString(this.description);
    }

    /**
     * Returns null for a null or empty object. Every key except is_playable is read with
     * getString, which throws on a missing key. The exception is only printed, so the caller gets
     * a partly filled object. For example, a missing areas key leaves areas, id and every later
     * field null, while playable keeps its true default.
     */
    public static BaseMediaInfo fromJson(JSONObject json) {
        BaseMediaInfo tmpPayload = null;
        if (!(json == null || json.length() <= 0)) {
            try {
                tmpPayload = new BaseMediaInfo();
                tmpPayload.name = json.getString("name");
                tmpPayload.type = json.getString("type");
                tmpPayload.verticalCoverUrl = json.getString("vertical_cover_url");
                tmpPayload.releaseTime = json.getString("release_time");
                tmpPayload.areas = json.getString("areas");
                tmpPayload.id = json.getString("id");
                tmpPayload.playable = Boolean.valueOf(json.optBoolean("is_playable"));
                tmpPayload.categories = json.getString("categories");
                tmpPayload.directors = json.getString("directors");
                tmpPayload.actors = json.getString("actors");
                tmpPayload.description = json.getString("description");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tmpPayload;
    }
}
