package com.cyvolio.downloadprovider.homepage.cinecism.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One film review (article, multi-picture post or short-video review) and its counters.
 */
public class CinecismInfo implements Parcelable {
    public static final Creator<CinecismInfo> CREATOR = new CinecismInfoCreator();

    public String id;
    public String resourceId;
    public String title;
    public String summary;
    public String description;
    public String comment;
    public String coverUrl;
    public List<String> imageUrls = new ArrayList<>();
    public String movieId;
    public String movieName;
    public String movieTitle;
    public String authorId;
    public String source;
    public String type;
    public String gcid;
    public int status;
    public int styleType;
    public int likeCount;
    public boolean liked;
    public int shareCount;
    public int commentCount;
    public int replyCount;
    public boolean isReplied;
    public int readCount;

    public CinecismInfo() {
    }

    protected CinecismInfo(Parcel in) {
        id = in.readString();
        resourceId = in.readString();
        title = in.readString();
        summary = in.readString();
        description = in.readString();
        comment = in.readString();
        coverUrl = in.readString();
        in.readStringList(imageUrls);
        movieId = in.readString();
        movieName = in.readString();
        movieTitle = in.readString();
        authorId = in.readString();
        source = in.readString();
        type = in.readString();
        gcid = in.readString();
        status = in.readInt();
        styleType = in.readInt();
        likeCount = in.readInt();
        liked = in.readByte() != 0;
        shareCount = in.readInt();
        commentCount = in.readInt();
        replyCount = in.readInt();
        isReplied = in.readByte() != 0;
        readCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(resourceId);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(description);
        dest.writeString(comment);
        dest.writeString(coverUrl);
        dest.writeStringList(imageUrls);
        dest.writeString(movieId);
        dest.writeString(movieName);
        dest.writeString(movieTitle);
        dest.writeString(authorId);
        dest.writeString(source);
        dest.writeString(type);
        dest.writeString(gcid);
        dest.writeInt(status);
        dest.writeInt(styleType);
        dest.writeInt(likeCount);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(shareCount);
        dest.writeInt(commentCount);
        dest.writeInt(replyCount);
        dest.writeByte((byte) (isReplied ? 1 : 0));
        dest.writeInt(readCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Reads the review object of the server's answers ("cinecism_info" / "res_info"). */
    public static CinecismInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CinecismInfo info = new CinecismInfo();
        info.id = json.optString("id");
        info.resourceId = json.optString("res_id", info.id);
        info.title = json.optString("title");
        info.summary = json.optString("summary");
        info.description = json.optString("description");
        info.comment = json.optString("comment");
        info.coverUrl = json.optString("cover_url");
        JSONArray images = json.optJSONArray("image_urls");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                info.imageUrls.add(images.optString(i));
            }
        }
        info.movieId = json.optString("movie_id");
        info.movieName = json.optString("movie_name");
        info.movieTitle = json.optString("movie_title", info.movieName);
        info.authorId = json.optString("author_id");
        info.source = json.optString("source");
        info.type = json.optString("type");
        info.gcid = json.optString("gcid");
        info.status = json.optInt("status", 1);
        info.styleType = json.optInt("style_type");
        info.likeCount = json.optInt("like_count");
        info.liked = json.optInt("is_liked", json.optBoolean("liked") ? 1 : 0) == 1;
        info.shareCount = json.optInt("share_count");
        info.commentCount = json.optInt("comment_count");
        info.replyCount = json.optInt("reply_count", info.commentCount);
        info.isReplied = json.optBoolean("is_replied");
        info.readCount = json.optInt("read_count");
        return info;
    }

    public static CinecismInfo parse(JSONObject json) {
        return fromJson(json);
    }
}
