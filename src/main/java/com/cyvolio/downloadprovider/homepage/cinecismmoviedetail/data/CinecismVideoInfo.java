package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMovieScoreInfo;

import org.json.JSONObject;

/**
 * A movie of the movie-detail page: its description, its popcorn score and the user's own verdict
 * (recommendState/recommendType: -1 none, 1 worth it, 0 not worth it; wantValue: the rating the user
 * gave in the comment editor).
 */
public class CinecismVideoInfo implements Parcelable {
    public static final Creator<CinecismVideoInfo> CREATOR = new Creator<CinecismVideoInfo>() {
        @Override
        public CinecismVideoInfo createFromParcel(Parcel source) {
            return new CinecismVideoInfo(source);
        }

        @Override
        public CinecismVideoInfo[] newArray(int size) {
            return new CinecismVideoInfo[size];
        }
    };

    public BaseMediaInfo mediaInfo;
    public BaseMovieScoreInfo scoreInfo;
    public int recommendState = -1;
    public int recommendType = -1;
    public int wantValue;

    public CinecismVideoInfo() {
    }

    protected CinecismVideoInfo(Parcel in) {
        mediaInfo = in.readParcelable(BaseMediaInfo.class.getClassLoader());
        scoreInfo = in.readParcelable(BaseMovieScoreInfo.class.getClassLoader());
        recommendState = in.readInt();
        recommendType = in.readInt();
        wantValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mediaInfo, flags);
        dest.writeParcelable(scoreInfo, flags);
        dest.writeInt(recommendState);
        dest.writeInt(recommendType);
        dest.writeInt(wantValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Reads the "data" object of the movie detail answer. */
    public static CinecismVideoInfo fromJson(JSONObject json) {
        CinecismVideoInfo info = new CinecismVideoInfo();
        info.mediaInfo = BaseMediaInfo.fromJson(json.optJSONObject("media_info"));
        info.scoreInfo = BaseMovieScoreInfo.fromJson(json.optJSONObject("score_info"));
        info.recommendState = json.optInt("recommend_state", -1);
        info.recommendType = info.recommendState;
        info.wantValue = json.optInt("want_value");
        return info;
    }
}
