package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One banner of the film-review tab: what it opens (type "cinecism", "short_video", "movie" or
 * "link", and the target id or URL) and what it shows.
 */
public class CinecismBannerInfo implements Parcelable {
    public static final Creator<CinecismBannerInfo> CREATOR = new CinecismBannerInfoCreator();

    public String type;
    public String target;
    public String title;
    public String coverUrl;
    public String movieId;
    public String movieName;
    public int commentCount;
    public List<String> avatarUrls = new ArrayList<>();

    public CinecismBannerInfo() {
    }

    protected CinecismBannerInfo(Parcel in) {
        type = in.readString();
        target = in.readString();
        title = in.readString();
        coverUrl = in.readString();
        movieId = in.readString();
        movieName = in.readString();
        commentCount = in.readInt();
        in.readStringList(avatarUrls);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(target);
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeString(movieId);
        dest.writeString(movieName);
        dest.writeInt(commentCount);
        dest.writeStringList(avatarUrls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static CinecismBannerInfo fromJson(JSONObject json) {
        CinecismBannerInfo info = new CinecismBannerInfo();
        info.type = json.optString("type");
        info.target = json.optString("target");
        info.title = json.optString("title");
        info.coverUrl = json.optString("cover_url");
        info.movieId = json.optString("movie_id");
        info.movieName = json.optString("movie_name");
        info.commentCount = json.optInt("comment_count");
        JSONArray avatars = json.optJSONArray("avatar_urls");
        if (avatars != null) {
            for (int i = 0; i < avatars.length(); i++) {
                info.avatarUrls.add(avatars.optString(i));
            }
        }
        return info;
    }
}
