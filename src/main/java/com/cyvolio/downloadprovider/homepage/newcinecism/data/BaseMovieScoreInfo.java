/*
 * Holds a movie's score counts and popcorn index, read from JSON by fromJson or from a Parcel
 * through CREATOR. The Parcel constructor reads movieId, worthy, unworthy and popcornIndex in the
 * same order that writeToParcel writes them.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMovieScoreInfo implements Parcelable {
    public static final Creator<BaseMovieScoreInfo> CREATOR = new BaseMovieScoreInfoCreator();
    private int movieId;
    public float popcornIndex;
    public int unworthy;
    public int worthy;

    private BaseMovieScoreInfo() {
    }

    protected BaseMovieScoreInfo(Parcel in) {
        this.movieId = in.readInt();
        this.worthy = in.readInt();
        this.unworthy = in.readInt();
        this.popcornIndex = in.readFloat();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.movieId);
        dest.writeInt(this.worthy);
        dest.writeInt(this.unworthy);
        dest.writeFloat(this.popcornIndex);
    }

    /**
     * Returns null for a null or empty object. A missing or non-numeric key throws inside the try,
     * and the error is printed. The object is still returned, with that field and every later one
     * left at zero.
     */
    public static BaseMovieScoreInfo fromJson(JSONObject json) {
        BaseMovieScoreInfo tmpPayload = null;
        if (!(json == null || json.length() <= 0)) {
            try {
                tmpPayload = new BaseMovieScoreInfo();
                tmpPayload.movieId = json.getInt("movie_id");
                tmpPayload.worthy = json.getInt("worthy");
                tmpPayload.unworthy = json.getInt("unworthy");
                tmpPayload.popcornIndex = (float) json.getDouble("popcorn_index");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tmpPayload;
    }
}
